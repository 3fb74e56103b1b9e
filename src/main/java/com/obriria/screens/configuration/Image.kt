package com.obriria.screens.configuration

import com.google.gson.annotations.SerializedName

/**
 * An image of a screen: the view settings of its ImageView plus the address it is loaded from.
 */
class Image : ViewConfig() {
    @SerializedName("URL")
    var url: String? = null
}
