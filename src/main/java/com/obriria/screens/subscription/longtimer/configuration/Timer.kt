/*
 * Countdown settings: a title, a minute count, a background colour and the Dots tint.
 */
package com.obriria.screens.subscription.longtimer.configuration

import com.google.gson.annotations.SerializedName

class Timer {
    @SerializedName("Title")
    var title: Title? = null

    /**
     * When the key is absent, 0 remains, while an explicit null sets null.
     */
    @SerializedName("Minutes")
    var minutes: Int? = 0

    @SerializedName("Background")
    var background: Color? = null

    @SerializedName("Dots")
    var dots: Dots? = null
}
