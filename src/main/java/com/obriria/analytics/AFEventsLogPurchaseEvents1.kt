package com.obriria.analytics

import android.os.Bundle
import com.obriria.billing.product.InAppProduct
import com.obriria.log.Logger
import com.facebook.appevents.AppEventsLogger

internal class AFEventsLogPurchaseEvents1(
        private val product: InAppProduct
) : (AppEventsLogger) -> Unit {
    override fun invoke(it: AppEventsLogger) {
        val bundle = Bundle().apply {
            putString("fb_content", product.title)
            putString("fb_content_id", product.productId)
            putString("fb_content_type", product.type)
            putString("fb_currency", product.priceCurrencyCode)
        }
        // Logged as add-to-cart, with the parsed numeric price as the value. The raw price string
        // appears only in the log below, for comparison.
        it.logEvent("fb_mobile_add_to_cart", product.priceParse, bundle)
        Logger.adsEvents(
                """
                |ADDED_TO_CART eventName: fb_mobile_add_to_cart
                |fb_content, ${product.title}
                |fb_content_id, ${product.productId}
                |fb_content_type, ${product.type}
                |fb_currency, ${product.priceCurrencyCode}
                |price: ${product.priceParse}, original: ${product.price}
            """.trimMargin())
        // Reached only if logEvent did not throw.
        Logger.adsEvents("logPurchaseEvents ADDED_TO_CART")
    }
}
