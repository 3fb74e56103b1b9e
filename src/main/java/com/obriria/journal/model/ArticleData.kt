/*
 * Parcelable holder for an article's image URL, title, read time and body, so an article can be
 * passed between Android components. writeToParcel and createFromParcel must use the same field
 * order, and the nullable read time is preceded by a presence flag.
 */
package com.obriria.journal.model

import android.os.Parcel
import android.os.Parcelable

data class ArticleData(
    var imageURL: String? = null,
    var title: String? = null,
    var readTime: Int? = null,
    var body: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageURL)
        parcel.writeString(title)
        // A leading flag marks whether readTime is present
        val readTime = readTime
        if (readTime != null) {
            parcel.writeInt(1)
            parcel.writeInt(readTime)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(body)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArticleData> {
        override fun createFromParcel(parcel: Parcel): ArticleData {
            // The flag is read first. Flag 1 followed by 7 gives a read time of 7, while flag 0
            // gives null and reads nothing more.
            return ArticleData(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ArticleData?> {
            return arrayOfNulls(size)
        }
    }
}
