/*
 * Configures one subscription button: three text configs, a product ID and a price divider, each
 * null when missing from the JSON.
 */
package com.obriria.screens.before.after.configuration

import com.obriria.screens.configuration.ViewConfig
import com.google.gson.annotations.SerializedName

/**
 * Kept open so BeforeAfterButton can extend it with extra fields.
 */
open class SubscribeButton : ViewConfig() {

    @SerializedName("Title")
    var title: ViewConfig? = null

    @SerializedName("Title price")
    var titlePrice: ViewConfig? = null

    @SerializedName("Subtitle")
    var subtitle: ViewConfig? = null

    @SerializedName("Product ID")
    var productID: String? = null

    @SerializedName("Price divider")
    var priceDivider: Int? = null
}
