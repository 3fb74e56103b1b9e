/*
 * Shows one subscribe button styled, labelled and priced from values the host assigns before the
 * view is created: config, configProduct, product and onClick. Setting product also derives
 * currency. onViewCreated reads these once: it applies the config over a default bordered theme,
 * fills the title and subtitle, then writes price text into both through setPrice. Clicks on the
 * root view go to onClick.
 */
package com.obriria.screens.sneakers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obriria.afbilling.R
import com.obriria.billing.configuration.Product
import com.obriria.billing.product.InAppProduct
import com.obriria.screens.before.after.configuration.SubscribeButton
import com.obriria.screens.configuration.ViewConfig
import com.obriria.screens.configuration.set
import com.obriria.screens.utils.onClick
import com.obriria.screens.utils.setPrice
import com.obriria.sizefactor.SizeFactorFragment
import java.util.Currency

class SubscribeButtonFragment : SizeFactorFragment() {
    // region - Configurations
    var configProduct: Product? = null
    var config: SubscribeButton? = null
    // endregion

    // region - Parameters
    var product: InAppProduct? = null
    set(value) {
        // Assigning a product also refreshes currency. A null product, or a currency code with no
        // match among the available currencies, leaves currency null.
        field = value
        currency = value?.let {
            Currency.getAvailableCurrencies().find { currency -> currency.currencyCode == it.priceCurrencyCode }
        }
    }

    var currency: Currency? = null
        private set
    // endregion

    var onClick: View.OnClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_subscribe_button, container, false)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This default theme has a border of 1, black, with corner radius 8, and is handed to set
        // alongside the config.
        val theme = ViewConfig().apply {
            borderSize = 1f
            borderColor = "#000000"
            cornerRadius = 8f
        }

        config?.let {
            view.set(it, theme)
        }

        config?.title?.let {
            view.findViewById<TextView>(R.id.titleButton).set(it)
        }

        config?.subtitle?.let {
            view.findViewById<TextView>(R.id.subtitleButton).set(it)
        }

        config?.let { configButton ->
            view.findViewById<TextView>(R.id.titleButton).setPrice(product, configProduct, currency, configButton.priceDivider)
            view.findViewById<TextView>(R.id.subtitleButton).setPrice(product, configProduct, currency, configButton.priceDivider)
        }

        // The listener reads onClick at click time, so a listener assigned after the view is
        // created still takes effect.
        view.onClick(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onClick?.onClick(view)
            }
        })
    }
}
