/*
 * The reviews section: a list of Review entries, a header image, an overall score and title texts.
 */
package com.obriria.screens.subscription.longtimer.configuration

import com.google.gson.annotations.SerializedName

class Reviews {
    @SerializedName("Data")
    var data: List<Review>? = null

    @SerializedName("Header image")
    var headerImage: UrlImage? = null

    /**
     * A single colour string, unlike the light and dark Color pairs used elsewhere.
     */
    @SerializedName("Color")
    var color: String? = null

    /**
     * Because this float is primitive, it keeps 0f both when the key is absent and when its value
     * is null.
     */
    @SerializedName("Overall rating")
    var overall: Float = 0f

    @SerializedName("Title")
    var title: Title? = null

    @SerializedName("Subtitle")
    var subtitle: Title? = null
}
