/*
 * Gson model wrapping a subtitle's "Text" string, which is null when the key is absent.
 */
package com.obriria.screens.subscription.presets.configuration

import com.google.gson.annotations.SerializedName

data class Subtitle(

    @SerializedName("Text")
    var text: String? = null

)
