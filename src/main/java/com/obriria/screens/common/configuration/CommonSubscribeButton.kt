/*
 * Extends ViewConfig with a product ID, an integer price divider and three nested text configs, so
 * a button's own look and its inner labels come from one JSON object.
 */
package com.obriria.screens.common.configuration

import com.obriria.screens.configuration.ViewConfig
import com.google.gson.annotations.SerializedName

class CommonSubscribeButton : ViewConfig() {
    @SerializedName("Product ID")
    var productID: String? = null

    @SerializedName("Price divider")
    var priceDivider: Int? = null

    @SerializedName("Title 1")
    var title1: ViewConfig? = null

    @SerializedName("Subtitle")
    var subtitle: ViewConfig? = null

    @SerializedName("Title 2")
    var title2: ViewConfig? = null
}
