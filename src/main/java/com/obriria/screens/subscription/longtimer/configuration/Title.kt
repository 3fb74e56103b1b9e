/*
 * Shared text block used across this configuration: the text plus optional circle and text Color
 * pairs.
 */
package com.obriria.screens.subscription.longtimer.configuration

import com.google.gson.annotations.SerializedName

class Title {
    @SerializedName("Text")
    var text: String? = null

    @SerializedName("Circle color")
    var circleColor : Color? = null

    @SerializedName("Text color")
    var textcolor : Color? = null
}
