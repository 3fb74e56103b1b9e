/*
 * Lets a category and its nested packs travel through an Android Parcel: writeToParcel writes the
 * id, the title, the pack count and then each pack, and createFromParcel reads them back in that
 * same order.
 */
package com.dravitia.lightroom.domain.dto

import android.os.Parcel
import android.os.Parcelable

data class CategoryDto(val id: String,
                       val title: String,
                       val packsList: List<PackDto>) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CategoryDto> {

        override fun createFromParcel(parcel: Parcel): CategoryDto {
            val id = parcel.readString()!!
            val title = parcel.readString()!!
            // The count written before the packs tells how many PackDto records to read; a count
            // of zero yields an empty list.
            val packsListSize = parcel.readInt()
            val packsListList = ArrayList<PackDto>(packsListSize)
            for (i in 0 until packsListSize) {
                packsListList.add(PackDto.CREATOR.createFromParcel(parcel))
            }
            return CategoryDto(id, title, packsListList)
        }

        override fun newArray(size: Int): Array<CategoryDto?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flag: Int) =
            with(parcel) {
                writeString(id)
                writeString(title)
                writeInt(packsList.size)
                packsList.forEach {
                    it.writeToParcel(parcel, 0)
                }
            }
}
