/*
 * Parcels a pack along with its presets. Fields and the preset list are written in a fixed order,
 * with booleans stored as ints. createFromParcel must read them in exactly that order, because
 * Parcel fields carry no names.
 */
package com.dravitia.lightroom.domain.dto

import android.os.Parcel
import android.os.Parcelable

data class PackDto(val id: String,
                   val title: String,
                   val presetsList: List<PresetDto>,
                   val imageCoverUrl: String,
                   val firstTag: String,
                   val secondTag: String,
                   val thirdTag: String,
                   val isFree: Boolean,
                   val isFavorite: Boolean) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PackDto> {

        override fun createFromParcel(parcel: Parcel): PackDto {
            val id = parcel.readString()!!
            val title = parcel.readString()!!
            val presetsListSize = parcel.readInt()
            val presetsListList = ArrayList<PresetDto>(presetsListSize)
            for (i in 0 until presetsListSize) {
                presetsListList.add(PresetDto.CREATOR.createFromParcel(parcel))
            }
            // Arguments are evaluated left to right, so the four strings are read as cover URL,
            // then first, second and third tag, matching the write order; swapping arguments here
            // would silently mix fields.
            return PackDto(id, title, presetsListList, parcel.readString()!!, parcel.readString()!!
                    , parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0
                    , parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PackDto?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) =
            with(parcel) {
                writeString(id)
                writeString(title)
                writeInt(presetsList.size)
                presetsList.forEach {
                    it.writeToParcel(parcel, 0)
                }
                writeString(imageCoverUrl)
                writeString(firstTag)
                writeString(secondTag)
                writeString(thirdTag)
                // Stored as 1 or 0; reading turns any non-zero int back into true.
                writeInt(if (isFree) 1 else 0)
                writeInt(if (isFavorite) 1 else 0)
            }

    override fun describeContents() = 0
}
