package com.obriria.screens.subscription.longtimer.configuration

import com.google.gson.annotations.SerializedName

/**
 * Background colour of a card, one value per theme.
 */
class ColoredView {
    @SerializedName("Color")
    var color: Color? = null
}
