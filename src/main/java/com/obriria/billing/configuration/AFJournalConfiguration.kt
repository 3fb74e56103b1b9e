package com.obriria.billing.configuration

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
internal class AFJournalConfiguration : Parcelable {
    /**
     * Filled from the JSON "Styles" object, mapping string keys to string values.
     */
    @SerializedName("Styles")
    var styles: HashMap<String, String> = HashMap()
}
