package com.obriria.billing.product

/**
 * A product as the store lists it: its id, title, type and price.
 *
 * @property priceAmountMicros the price in millionths of the currency unit (59 990 000 is 59.99)
 */
class InAppProduct(
    val productId: String,
    val title: String?,
    val type: String?,
    val price: String?,
    val priceCurrencyCode: String?,
    val priceAmountMicros: Long?
) {
    /** The price as a number, 0.0 when the store gave none. */
    val priceParse: Double get() = (priceAmountMicros ?: 0L) / 1_000_000.0
}
