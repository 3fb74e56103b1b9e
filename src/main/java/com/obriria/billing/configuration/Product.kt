package com.obriria.billing.configuration

import com.google.gson.annotations.SerializedName

/**
 * A product of the store configuration: the store id it is sold under and the price shown when the
 * store gives none.
 */
class Product {
    @SerializedName("Product ID")
    var productId: String? = null

    @SerializedName("Price")
    var price: String? = null
}
