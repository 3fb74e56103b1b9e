/*
 * Carries a web view screen's two navigation arguments, a text value and a DataType, between a
 * Bundle and a typed object. toBundle writes them under the keys "data" and "dataType", and
 * fromBundle reads the same keys back, so both must change together. fromBundle throws instead of
 * returning a partial object when either value is missing or null.
 */
package com.dravitia.lightroom.ui.web

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs

data class WebViewFragmentArgs(

    val data: String, val dataType: DataType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("data", this.data)
        // Parcelable is tested first, so a type that is both Parcelable and Serializable goes
        // through putParcelable. A Java enum, being Serializable, takes the second branch.
        if (Parcelable::class.java.isAssignableFrom(DataType::class.java)) {
            result.putParcelable("dataType", this.dataType as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(DataType::class.java)) {
            result.putSerializable("dataType", this.dataType as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(DataType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            // Lets the Bundle resolve the app's classes when it unmarshals the stored dataType.
            bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
            val __data : String?
            if (bundle.containsKey("data")) {
                __data = bundle.getString("data")
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            val __dataType: DataType?
            if (bundle.containsKey("dataType")) {
                if (Parcelable::class.java.isAssignableFrom(DataType::class.java) ||
                    java.io.Serializable::class.java.isAssignableFrom(DataType::class.java)) {
                    // A value of some other type stored under this key fails this cast with
                    // ClassCastException.
                    __dataType = bundle.get("dataType") as DataType?
                } else {
                    throw UnsupportedOperationException(DataType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__dataType == null) {
                    throw IllegalArgumentException("Argument \"dataType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dataType\" is missing and does not have an android:defaultValue")
            }
            // Both locals were checked for null above, so they narrow to non-null types here.
            return WebViewFragmentArgs(__data, __dataType)
        }
    }
}
