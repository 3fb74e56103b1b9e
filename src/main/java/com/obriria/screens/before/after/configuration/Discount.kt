/*
 * Binds a discount's amount and its value label.
 */
package com.obriria.screens.before.after.configuration

import com.obriria.screens.configuration.ViewConfig
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Discount : ViewConfig () {

    @Expose
    @SerializedName("Discount amount")
    var amount: Float? = null

    @Expose
    @SerializedName("Value label")
    var valueLabel: ViewConfig? = null
}
