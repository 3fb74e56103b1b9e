/*
 * Discount details for a Product: an optional amount, a ViewConfig label, and background and
 * selected-text colours.
 */
package com.obriria.screens.subscription.longtimer.configuration

import com.obriria.screens.configuration.ViewConfig
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductDiscount {

    @Expose
    @SerializedName("Discount amount")
    var amount: Float? = null

    @Expose
    @SerializedName("Value label")
    var valueLabel: ViewConfig? = null

    @SerializedName("Background color")
    var bgColor : Color? = null

    @SerializedName("Selected text color")
    var selectedTextColor : Color? = null
}
