package com.obriria.billing.configuration

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
internal class AFJournalConfiguration(
    /**
     * Filled from the JSON "Styles" object, mapping string keys to string values. A constructor property, so
     * that it is parcelled.
     */
    @SerializedName("Styles")
    var styles: HashMap<String, String> = HashMap()
) : Parcelable
