/*
 * Gson model for the "First button" object: nested title and subtitle objects, plus product ID,
 * price divider and enabled flag.
 */
package com.obriria.screens.subscription.presets.configuration

import com.google.gson.annotations.SerializedName

data class FirstButton(

    @SerializedName("Title")
    var title: Title? = null,


    @SerializedName("Subtitle")
    var subtitle: Subtitle? = null,


    @SerializedName("Product ID")
    var productId: String? = null,


    @SerializedName("Price divider")
    var priceDivider: Int? = null,


    @SerializedName("Is enabled")
    var isEnabled: Boolean? = null

)
