/*
 * The plans block of a screen: its heading and the products offered.
 */
package com.obriria.screens.subscription.longtimer.configuration

import com.google.gson.annotations.SerializedName

class Plans {
    @SerializedName("Title")
    var title: Title? = null
    @SerializedName("Products")
    var products: List<Product>? = null
}
