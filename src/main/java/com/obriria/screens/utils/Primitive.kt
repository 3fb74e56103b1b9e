/*
 * Converts dp floats to pixels and fills price placeholders in a TextView's text. setPrice prefers
 * the store product's micro-unit amount with the currency symbol. Otherwise it cleans the
 * configured price string, parses it and formats the divided value.
 */
package com.obriria.screens.utils

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import com.obriria.billing.configuration.Product
import com.obriria.billing.product.InAppProduct
import java.util.Currency
import java.util.regex.Pattern

/**
 * Treats this value as dp and scales it by the context's display density.
 */
fun Float.toDp(context: Context): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        context.resources.displayMetrics
    )

// Replaces the "[price]" and "[divided price]" placeholders in the text,
// using the store product when available and the configured price otherwise.
fun TextView.setPrice(product: InAppProduct?, configProduct: Product?, currency: Currency?, priceDivider: Int? = null) {
    if (product != null && product.priceAmountMicros != null) {
        // Micros are millionths of a unit, so 4990000 becomes 4.99.
        val productPrice = product.priceAmountMicros!! / 1000000.0
        val productAmount = String.format("%.2f", productPrice)
        val currencySymbol = currency?.symbol.orEmpty()

        text = this.text.toString().replace("[price]", "$currencySymbol$productAmount")

        // Without a divider, "[divided price]" stays in the text on this path.
        if (priceDivider != null) {
            val price = productPrice / priceDivider
            val formattedPrice = String.format("%.2f", price)

            text = this.text.toString().replace("[divided price]", "$currencySymbol$formattedPrice")
        }
    } else {
        // Keeps only digits, plus, comma and dot, so "$9,99" becomes "9,99". A null config falls
        // back to "0".
        val digitsOnlyPrice = Pattern.compile("[^\\d+,.]").matcher(configProduct?.price ?: "0").replaceAll("")
        // A comma is read as the decimal point: "9,99" parses as 9.99.
        val productPrice = digitsOnlyPrice.replace(",", ".").toDouble()
        val price = productPrice / (priceDivider ?: 1)
        val formattedPrice = String.format("%.2f", price)

        // "[price]" receives the configured string as written, not the parsed number.
        text = this.text.toString()
            .replace("[price]", configProduct?.price.orEmpty())
            .replace("[divided price]", formattedPrice)
    }
}
