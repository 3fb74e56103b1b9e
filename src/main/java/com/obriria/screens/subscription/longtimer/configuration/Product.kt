/*
 * One plan entry read by Gson, holding labels, two store product IDs, pricing values, an enabled
 * flag and an optional discount.
 */
package com.obriria.screens.subscription.longtimer.configuration

import com.google.gson.annotations.SerializedName

class Product {

    @SerializedName("Title price")
    var titlePrice: PlainTitle? = null

    @SerializedName("Description label")
    var descriptionLabel: PlainTitle? = null

    @SerializedName("View")
    var view: ColoredView? = null

    @SerializedName("Product ID")
    var productId: String? = null

    @SerializedName("Google Product ID")
    var googleProductId: String? = null

    /**
     * Gson calls the no-arg constructor, so 1f remains when "Price divider" is absent, and Gson
     * also skips an explicit JSON null for this primitive float.
     */
    @SerializedName("Price divider")
    var priceDivider: Float = 1f

    /**
     * When the key is absent, the product stays disabled.
     */
    @SerializedName("Is enabled")
    var isEnabled = false

    @SerializedName("Title")
    var title: Title? = null

    @SerializedName("Full price")
    var fullPrice: Title? = null

    @SerializedName("Circle color")
    var circleColor : Color? = null

    @SerializedName("Discount")
    var discount : ProductDiscount? = null
}
