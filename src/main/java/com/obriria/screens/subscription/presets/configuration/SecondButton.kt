/*
 * Same JSON keys and shape as FirstButton, but a separate type bound to the "Second button" key.
 */
package com.obriria.screens.subscription.presets.configuration

import com.google.gson.annotations.SerializedName

data class SecondButton(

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
