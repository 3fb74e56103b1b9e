/*
 * Holds four nested label configurations, bold and thin description plus value and value text, on
 * top of whatever ViewConfig binds; absent keys leave them null.
 */
package com.obriria.screens.before.after.configuration

import com.obriria.screens.configuration.ViewConfig
import com.google.gson.annotations.SerializedName

class Datum : ViewConfig() {

    @SerializedName("Bold description label")
    var boldDescriptionLabel: ViewConfig? = null

    @SerializedName("Thin description label")
    var thinDescriptionLabel: ViewConfig? = null

    @SerializedName("Value label")
    var valueLabel: ViewConfig? = null

    @SerializedName("Value text label")
    var valueTextLabel: ViewConfig? = null
}
