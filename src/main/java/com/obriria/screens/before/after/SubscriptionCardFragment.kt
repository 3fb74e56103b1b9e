/*
 * Shows one selectable subscription card whose position (LEFT, CENTER or RIGHT) and selection
 * state are kept in the fragment arguments. The host assigns config, configProduct and product
 * before the view is created. onViewCreated then fills the card from one button config and paints
 * its border. A tap on an unselected card calls this card's own listener and then each registered
 * listener with the card's type. Registering one card's listener on another card therefore lets a
 * tap on either card update both.
 */
package com.obriria.screens.before.after

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obriria.afbilling.R
import com.obriria.billing.configuration.Product
import com.obriria.billing.product.InAppProduct
import com.obriria.screens.before.after.configuration.BeforeAfterConfig
import com.obriria.screens.before.after.configuration.SubscribeButton
import com.obriria.screens.configuration.set
import com.obriria.screens.utils.setPrice
import com.obriria.screens.utils.toDp
import com.obriria.sizefactor.SizeFactorFragment

import kotlinx.android.synthetic.main.fragment_subscription_card.view.*

import java.util.Currency

class SubscriptionCardFragment: SizeFactorFragment() {

    companion object {
        /**
         * Stores the type by its enum name, along with the initial selection, so both can be read
         * back whenever the view is recreated.
         */
        fun newInstance(type: Type, isSelected: Boolean): SubscriptionCardFragment {

            return SubscriptionCardFragment().apply {
                arguments = Bundle().apply {
                    putString(TYPE_KEY, type.name)
                    putBoolean(IS_SELECTED_KEY, isSelected)
                }
            }
        }

        private const val TYPE_KEY = "TYPE_KEY"
        private const val IS_SELECTED_KEY = "IS_SELECTED_KEY"
    }

    enum class Type {
        LEFT, CENTER, RIGHT
    }

    interface Listener {
        fun onSelected(type: Type)
    }

    /**
     * Selects this card only when the reported type equals its own type; a RIGHT card told LEFT
     * becomes unselected. The result is written back into the arguments so the next onViewCreated
     * restores it.
     */
    val listener = object : Listener {
        override fun onSelected(type: Type) {
            isSelected = this@SubscriptionCardFragment.type == type
            arguments?.putBoolean(IS_SELECTED_KEY, isSelected)

            when (this@SubscriptionCardFragment.type == type) {
                true -> selected()
                false ->  unselected()
            }
        }
    }

    /**
     * Listeners added here run after this card's own listener on every tap that changes the
     * selection.
     */
    fun addListeners(vararg listener: Listener) = otherListeners.addAll(listener)
    fun removeListeners(vararg listener: Listener) = otherListeners.removeAll(listener)

    var configProduct: Product? = null
    /**
     * The setter looks up the Currency whose code matches priceCurrencyCode. A null product or an
     * unmatched code leaves currency null. The value is only read by initView during
     * onViewCreated, so it must be set before the view is created.
     */
    var product: InAppProduct? = null
        set(value) {
            currency = value?.let { priceCurrency ->
                Currency.getAvailableCurrencies().firstOrNull { it.currencyCode == priceCurrency.priceCurrencyCode }
            }
            field = value
        }
    var config: BeforeAfterConfig? = null

    private var currency: Currency? = null
    private val otherListeners = arrayListOf<Listener>()
    private var type = Type.LEFT
    private var isSelected = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_subscription_card, container, false).apply {
            // Restores the type from the name that newInstance stored.
            type = Type.valueOf(arguments?.getString(TYPE_KEY) ?: "")
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LEFT shows the discount badge and uses firstButton. CENTER and RIGHT use secondButton
        // and hide the badge with INVISIBLE, which still reserves its space in the layout.
        when (type) {
            Type.LEFT -> {
                requireView().discount.visibility = View.VISIBLE
                config?.discount?.let { config ->
                    requireView().discount.set(config)
                    config.valueLabel?.let { requireView().discountTextView.set(it) }
                }

                initView(config?.firstButton)
            }
            Type.CENTER, Type.RIGHT -> {
                requireView().discount.visibility = View.INVISIBLE
                initView(config?.secondButton)
            }
        }

        // Taps on an already selected card are ignored, so listeners fire only when the selection
        // moves to this card.
        view.setOnClickListener {
            if (!isSelected) {
                listener.onSelected(type)
                otherListeners.forEach { it.onSelected(type) }
            }
        }

        // The selection is reread from arguments each time the view is created; a tap stores it
        // there, so a recreated view keeps the last tapped card.
        isSelected = arguments?.getBoolean(IS_SELECTED_KEY, isSelected) ?: isSelected

        when (isSelected) {
            true -> selected()
            false -> unselected()
        }
    }

    /**
     * Each of the three text views is styled and then given price text from product,
     * configProduct, currency and priceDivider. A missing title, titlePrice or subtitle leaves
     * that view as inflated. A null buttonConfig leaves the whole card as inflated.
     */
    private fun initView(buttonConfig: SubscribeButton?) {
        buttonConfig?.let { buttonConfig ->
            requireView().cardView.set(buttonConfig)
            buttonConfig.title?.let {
                requireView().titleFirst.set(it)
                requireView().titleFirst.setPrice(
                    product,
                    configProduct,
                    currency,
                    buttonConfig.priceDivider
                )
            }
            buttonConfig.titlePrice?.let {
                requireView().titleSecond.set(it)
                requireView().titleSecond.setPrice(
                    product,
                    configProduct,
                    currency,
                    buttonConfig.priceDivider
                )
            }
            buttonConfig.subtitle?.let {
                requireView().subtitle.set(it)
                requireView().subtitle.setPrice(
                    product,
                    configProduct,
                    currency,
                    buttonConfig.priceDivider
                )
            }
        }
    }

    /**
     * Reuses the card background when it is a GradientDrawable and otherwise starts a new one. The
     * size and color come from firstButton before secondButton, even for CENTER and RIGHT cards.
     * If no size or color is found, no stroke is set, but the background is still assigned.
     */
    private fun selected() {
        (requireView().cardView.background as? GradientDrawable ?: GradientDrawable()).let { border ->
            (config?.firstButton?.borderSize ?: config?.secondButton?.borderSize)?.let { borderSize ->
                (config?.firstButton?.borderColor ?: config?.secondButton?.borderColor)?.let {
                    border.setStroke(borderSize.toDp(requireView().cardView.context).toInt(), Color.parseColor(it))
                }
            }
            requireView().cardView.background = border
        }
    }

    /**
     * Draws a stroke of the same width in the configured background color, or white if none is
     * set, so the stroke width does not change between states.
     */
    private fun unselected() {
        (requireView().cardView.background as? GradientDrawable ?: GradientDrawable()).let { border ->
            (config?.firstButton?.borderSize ?: config?.secondButton?.borderSize)?.let { borderSize ->
                val color = (config?.firstButton?.backgroundColor ?: config?.secondButton?.backgroundColor)?.let {
                    Color.parseColor(it)
                } ?: Color.WHITE
                border.setStroke(borderSize.toDp(requireView().cardView.context).toInt(), color)
            }
            requireView().cardView.background = border
        }
    }
}
