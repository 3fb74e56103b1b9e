/*
 * Parcels a preset's title and three URLs as four strings, written and read back in the same
 * order.
 */
package com.dravitia.lightroom.domain.dto

import android.os.Parcel
import android.os.Parcelable

data class PresetDto(val title: String,
                     val imageBeforeUrl: String,
                     val imageAfterUrl: String,
                     val presetDngUrl: String) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PresetDto> {

        override fun createFromParcel(parcel: Parcel): PresetDto {
            // Each !! throws NullPointerException if the parcel holds a null string at that
            // position, and the argument order must match writeToParcel.
            return PresetDto(parcel.readString()!!
                    , parcel.readString()!!
                    , parcel.readString()!!
                    , parcel.readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<PresetDto>(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flag: Int) =
            with(parcel) {
                writeString(title)
                writeString(imageBeforeUrl)
                writeString(imageAfterUrl)
                writeString(presetDngUrl)
            }
}
