package com.obriria.screens.before_after_one_button.configuration

import com.google.gson.annotations.SerializedName

/**
 * A value tile: the big value and the text under it.
 */
class TextBlock {
    @SerializedName("Value")
    var value: String? = null

    @SerializedName("Text")
    var text: String? = null
}
