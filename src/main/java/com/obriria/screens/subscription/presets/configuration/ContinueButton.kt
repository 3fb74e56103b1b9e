/*
 * Gson model for the continue button's JSON object, holding only its nested "Title" object.
 */
package com.obriria.screens.subscription.presets.configuration

import com.google.gson.annotations.SerializedName

data class ContinueButton(

    @SerializedName("Title")
    var title: Title? = null

)
