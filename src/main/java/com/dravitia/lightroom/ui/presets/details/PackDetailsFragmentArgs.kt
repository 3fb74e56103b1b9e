/*
 * Carries the required pack id between navigation destinations. toBundle stores it under the
 * "packId" key and fromBundle reads it back from that key, so both methods must use the same key
 * for a round trip. fromBundle throws IllegalArgumentException when the key is missing or holds
 * null.
 */
package com.dravitia.lightroom.ui.presets.details

import android.os.Bundle
import androidx.navigation.NavArgs

data class PackDetailsFragmentArgs(
    val packId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("packId", this.packId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PackDetailsFragmentArgs {
            bundle.classLoader = PackDetailsFragmentArgs::class.java.classLoader
            val __packId : String?
            if (bundle.containsKey("packId")) {
                __packId = bundle.getString("packId")
                if (__packId == null) {
                    throw IllegalArgumentException("Argument \"packId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"packId\" is missing and does not have an android:defaultValue")
            }
            return PackDetailsFragmentArgs(__packId)
        }
    }
}
