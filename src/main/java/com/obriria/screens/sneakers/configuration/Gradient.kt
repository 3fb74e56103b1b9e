package com.obriria.screens.sneakers.configuration

import com.google.gson.annotations.SerializedName

/**
 * One colour stop of a top-to-bottom gradient; alpha is a fraction from 0 to 1.
 */
class Gradient {
    @SerializedName("Color")
    var color: String? = null

    @SerializedName("Opacity")
    var alpha: Float? = null
}
