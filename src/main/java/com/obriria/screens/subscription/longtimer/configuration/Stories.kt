/*
 * The success-stories section: a SuccessStory list, a text Color, a title and a plain string used
 * as the weight background.
 */
package com.obriria.screens.subscription.longtimer.configuration

import com.google.gson.annotations.SerializedName

class Stories {
    @SerializedName("Data")
    var data: List<SuccessStory>? = null

    @SerializedName("Text color")
    var textcolor: Color? = null

    @SerializedName("Weight Background Color")
    var weightBgColor: String? = null

    @SerializedName("Title")
    var title: Title? = null
}
