/*
 * Fragment for one subscription button; its host sets product, configProduct, config and onClick
 * before the view is created. Assigning product also derives currency from its priceCurrencyCode.
 * onViewCreated then styles the view, fills the three texts, writes prices into them with
 * setPrice, and forwards clicks to the host's listener.
 */
package com.obriria.screens.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.obriria.afbilling.R
import com.obriria.billing.configuration.Product
import com.obriria.billing.product.InAppProduct
import com.obriria.screens.common.configuration.CommonSubscribeButton
import com.obriria.screens.configuration.ViewConfig
import com.obriria.screens.configuration.set
import com.obriria.screens.utils.onClick
import com.obriria.screens.utils.setPrice

import java.util.Currency

class CommonSubscribeButtonFragment : com.obriria.sizefactor.SizeFactorFragment() {
    var product: InAppProduct? = null
        set(value) {
            field = value
            // Searches the JVM's available currencies for a matching code, so "USD" gives the US
            // dollar Currency, while an unmatched code or a null product leaves currency null.
            currency = value?.let { p ->
                Currency.getAvailableCurrencies().find { it.currencyCode == p.priceCurrencyCode }
            }
        }

    var configProduct: Product? = null

    var currency: Currency? = null
        private set

    var config: CommonSubscribeButton? = null
    var onClick: View.OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_subscribe_button_2, container, false)!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Border and corner values passed along with config to view.set: a 1 border in black with
        // radius 8.
        val rectCorners = ViewConfig()
        rectCorners.borderSize = 1F
        rectCorners.borderColor = "#000000"
        rectCorners.cornerRadius = 8F

        // A null config or backgroundColor compares unequal and keeps the layout's default icon;
        // only white, in any letter case, switches to the green arrow.
        if (config?.backgroundColor.equals("#ffffff", ignoreCase = true)) {
            view.findViewById<AppCompatImageView>(R.id.icon2).setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.arrow_green))
        }

        config?.let { view.set(it, rectCorners) }
        config?.title1?.let { view.findViewById<TextView>(R.id.titleButton).set(it) }
        config?.title2?.let { view.findViewById<TextView>(R.id.titleButton2).set(it) }
        config?.subtitle?.let { view.findViewById<TextView>(R.id.subtitleButton).set(it) }

        // setPrice runs after the text configs above, so its output is applied last to the same
        // three views.
        config?.let { config ->
            view.findViewById<TextView>(R.id.titleButton2).setPrice(product, configProduct, currency, config.priceDivider)
            view.findViewById<TextView>(R.id.titleButton).setPrice(product, configProduct, currency, config.priceDivider)
            view.findViewById<TextView>(R.id.subtitleButton).setPrice(product, configProduct, currency, config.priceDivider)
        }

        // The listener is read when the click happens, so replacing onClick after the view exists
        // still takes effect.
        view.onClick {
            onClick?.onClick(it)
        }
    }
}
