/*
 * One success story made of an image and four PlainTitle labels.
 */
package com.obriria.screens.subscription.longtimer.configuration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SuccessStory {

    @Expose
    @SerializedName("Image")
    var image: UrlImage? = null

    @SerializedName("Name label")
    var name: PlainTitle? = null

    @SerializedName("Location label")
    var location: PlainTitle? = null

    @SerializedName("Count label")
    var count: PlainTitle? = null

    @SerializedName("Description label")
    var countDescription: PlainTitle? = null
}
