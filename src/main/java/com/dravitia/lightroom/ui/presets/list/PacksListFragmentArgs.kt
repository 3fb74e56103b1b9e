/*
 * Holds the packs list screen's three navigation arguments and converts them to and from a Bundle
 * under the keys "categoryId", "categoryTitle" and "screenMode". When reading, a missing key falls
 * back to the defaults ("" for the strings, CATEGORY_PACKS for the mode). A key that is present
 * but holds null throws IllegalArgumentException.
 */
package com.dravitia.lightroom.ui.presets.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs

data class PacksListFragmentArgs(
    val categoryId: String = "",
    val categoryTitle: String = "",
    val screenMode: PacksListScreenMode = PacksListScreenMode.CATEGORY_PACKS
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("categoryId", this.categoryId)
        result.putString("categoryTitle", this.categoryTitle)
        // PacksListScreenMode is a plain enum, which is Serializable but not Parcelable. So the
        // first branch is skipped and the mode is stored with putSerializable.
        if (Parcelable::class.java.isAssignableFrom(PacksListScreenMode::class.java)) {
            result.putParcelable("screenMode", this.screenMode as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(PacksListScreenMode::class.java)) {
            result.putSerializable("screenMode", this.screenMode as java.io.Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PacksListFragmentArgs {
            // Setting the class loader lets the bundle rebuild app classes such as the enum when
            // its stored values are read.
            bundle.classLoader = PacksListFragmentArgs::class.java.classLoader
            val __categoryId : String?
            if (bundle.containsKey("categoryId")) {
                __categoryId = bundle.getString("categoryId")
                if (__categoryId == null) {
                    throw IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.")
                }
            } else {
                __categoryId = ""
            }
            val __categoryTitle : String?
            if (bundle.containsKey("categoryTitle")) {
                __categoryTitle = bundle.getString("categoryTitle")
                if (__categoryTitle == null) {
                    throw IllegalArgumentException("Argument \"categoryTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                __categoryTitle = ""
            }
            val __screenMode : PacksListScreenMode
            // The default applies only when the key is absent. An explicitly stored null still
            // reaches the throw below.
            if (!bundle.containsKey("screenMode"))
            {
                __screenMode = PacksListScreenMode.CATEGORY_PACKS
            } else  {
                // This check always passes for the enum, because every Kotlin enum is
                // Serializable.
                if (!Parcelable::class.java.isAssignableFrom(PacksListScreenMode::class.java) &&
                    !java.io.Serializable::class.java.isAssignableFrom(PacksListScreenMode::class.java)) {
                throw UnsupportedOperationException(PacksListScreenMode::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The raw value is cast to a nullable enum. A null value throws
                // IllegalArgumentException, and a value of another type fails the cast with
                // ClassCastException.
                __screenMode = bundle.get("screenMode") as PacksListScreenMode? ?:
                throw IllegalArgumentException("Argument \"screenMode\" is marked as non-null but was passed a null value.")
            }
            return PacksListFragmentArgs(__categoryId, __categoryTitle, __screenMode)
        }
    }
}
