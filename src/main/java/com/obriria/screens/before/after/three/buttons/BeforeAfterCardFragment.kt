/*
 * Shows one selectable pricing card in a before/after three-button row, filling its texts from a
 * BeforeAfterButton config and replacing price placeholders with the store product price or,
 * failing that, the configured product price. A host builds it with newInstance and assigns
 * config, product, configProduct and the guideline percent before the view is created. Cards are
 * wired together through Listener: a click on an unselected card tells every registered listener
 * which Type was chosen. Selection styling is applied in selected() and undone in unselected(),
 * which clears the card background and rebuilds the view from config.
 */
package com.obriria.screens.before.after.three.buttons

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.obriria.afbilling.R
import com.obriria.billing.configuration.Product
import com.obriria.billing.product.InAppProduct
import com.obriria.screens.configuration.set
import com.obriria.screens.utils.px
import com.obriria.screens.utils.setPrice
import com.obriria.sizefactor.SizeFactorFragment
import com.obriria.utils.makeAvenirBold
import com.obriria.utils.makeSizeSpan
import java.util.Currency
import java.util.regex.Pattern

class BeforeAfterCardFragment : SizeFactorFragment() {
    var config: BeforeAfterButton? = null
    /**
     * A null product or an unknown currency code leaves currency null, so prices are then shown
     * without a symbol.
     */
    var product: InAppProduct? = null
        set(value) {
            field = value
            // Resolves the currency matching the product's currency code
            currency = field?.let { product ->
                Currency.getAvailableCurrencies().find { it.currencyCode == product.priceCurrencyCode }
            }
        }

    /**
     * Whether this card is styled as chosen; onViewCreated overwrites it from the IS_SELECTED_KEY
     * argument and keeps the current value when that key is absent.
     */
    var isSelected = false

    private var type = Type.LEFT

    private var currency: Currency? = null

    /**
     * Stored by setGuidelinePercent and applied to guideline9 only in onViewCreated, so it must be
     * set before the view is created.
     */
    private var guidelinePercent = 0.55f

    private val otherListeners = arrayListOf<Listener>()

    var configProduct: Product? = null

    /**
     * Restyles this card from its own isSelected flag and does not look at the type argument, so a
     * host must update isSelected before calling onSelected.
     */
    val listener = object : Listener {
        override fun onSelected(type: Type) {
            if (isSelected) {
                selected()
            } else if (!isSelected) {
                unselected()
            }
        }
    }

    /**
     * Returns whether the list changed; duplicates are kept, so a listener added twice is notified
     * twice.
     */
    fun addListeners(vararg listeners: Listener) =
        otherListeners.addAll(listeners)

    fun removeListeners(vararg listeners: Listener) =
        otherListeners.removeAll(listeners)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_before_after_button, container, false)
        // Type.valueOf throws on a missing or unknown name, so the arguments must come from
        // newInstance.
        type = Type.valueOf(arguments?.getString(TYPE_KEY) ?: "")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(config)
        // A click notifies the other listeners only when this card was not already selected, then
        // restyles it; isSelected itself is left unchanged here.
        view.setOnClickListener {
            if (!isSelected) {
                otherListeners.forEach { it.onSelected(type) }
            }
            selected()
        }
        isSelected = arguments?.getBoolean(IS_SELECTED_KEY, isSelected) ?: isSelected
        if (isSelected) {
            selected()
        } else {
            unselected()
        }
        requireView().findViewById<Guideline>(R.id.guideline9)
            .setGuidelinePercent(guidelinePercent)
    }

    /**
     * Does nothing while config is null. Each label is filled only when its config field is
     * present. All labels but titlePrice go through the shared setPrice helper with the store
     * product, configured product, currency and divider, while titlePrice uses the local
     * store-price formatter below.
     */
    private fun initView(buttonConfig: BeforeAfterButton?) {
        buttonConfig?.let { config ->
            requireView().findViewById<ConstraintLayout>(R.id.cardBackgroundInner).set(config)

            config.title?.let {
                requireView().findViewById<TextView>(R.id.beforeAfterTitleFirst).run {
                    set(it)
                    setPrice(
                        product,
                        configProduct,
                        currency,
                        config.priceDivider
                    )
                }
            }

            config.subtitle?.let {
                requireView().findViewById<TextView>(R.id.beforeAfterSubtitleFirst).run {
                    set(it)
                    setPrice(
                        product,
                        configProduct,
                        currency,
                        config.priceDivider
                    )
                }
            }

            config.titlePrice?.let {
                requireView().findViewById<TextView>(R.id.beforeAfterTitleSecond).run {
                    set(it)
                    setPrice(config.priceDivider)
                }
            }

            config.discount?.valueLabel?.let {
                requireView().findViewById<TextView>(R.id.beforeAfterDiscountTextView).run {
                    set(it)
                    setPrice(
                        product,
                        configProduct,
                        currency,
                        config.priceDivider
                    )
                }
            }

            config.descriptionLabel?.let {
                requireView().findViewById<TextView>(R.id.beforeAfterTextDescription).run {
                    set(it)
                    setPrice(
                        product,
                        configProduct,
                        currency,
                        config.priceDivider
                    )
                }
            }
        }
    }

    /**
     * Replaces the [price] and [divided price] placeholders in this view's current text. A store
     * price of 4990000 micros becomes 4.99, formatted with two decimals in the default locale, so
     * [price] becomes, for example, $4.99, and the bold range passed runs from 0 to that string's
     * length plus one. With a divider of 12, [divided price] becomes $0.42 (4.99 / 12 rounded),
     * while the bold end still uses the undivided length.
     */
    private fun TextView.setPrice(priceDivider: Int? = null) {
        product?.priceAmountMicros?.let {
            val price = it / 1000000.0
            val priceString = String.format("%.2f", price)
            val symbol = currency?.symbol ?: ""
            val priceText =
                text.toString().replace("[price]", symbol + priceString)
            text = makeAvenirBold(priceText,
                requireContext(),
                0,
                (symbol + priceString).length + 1
            )
            text = makeSizeSpan(text, 14)

            priceDivider?.let { priceDivider ->
                val priceDividedString = String.format("%.2f", (price / priceDivider))
                val priceDividedText = text.toString()
                    .replace("[divided price]", symbol + priceDividedString)
                text = makeAvenirBold(priceDividedText,
                    requireContext(),
                    0,
                    (symbol + priceString).length + 1
                )
                text = makeSizeSpan(text, 14)
            }
        } ?: run {
            // Uses the configured product price when no divided store price was applied
            val pattern: Pattern = Pattern.compile("[^\\d+,.]")
            val price: String = configProduct?.price ?: "0"
            val productPriceDouble = pattern.matcher(price).replaceAll("").toDouble()
            // The divider defaults to 1, so without one the divided text equals the parsed price;
            // with 12, 9.99 gives 0.83.
            var productPriceDividedText =
                String.format("%.2f", productPriceDouble / (priceDivider ?: 1))

            // The dollar-sign removal and the period-to-comma swap run over the whole text after
            // [price] is inserted but before [divided price] is, so $9.99 shows as 9,99 while the
            // divided value keeps the separator String.format produced.
            var productPriceText = text.toString()
                .replace("[price]", configProduct?.price ?: "")
                .replace("$", "")
                .replace(".", ",")
                .replace(
                    "[divided price]", productPriceDividedText
                )
            // The bold end is the raw configured price length, or 2 when there is no configured
            // price.
            text = makeAvenirBold(productPriceText,
                requireContext(),
                0,
                configProduct?.price?.length ?: 2
            )
            text = makeSizeSpan(text, 14)
        }
    }

    /**
     * Styles the card only from config: a border is drawn when borderSize is positive and a
     * selected border color exists, and background and text colors change only when
     * selectedBackgroundColor is set.
     */
    private fun selected() {
        config?.let {
            it.borderSize?.let { borderSize ->
                if (borderSize > 0) {
                    // Reuses the current background when it is a GradientDrawable so its earlier
                    // settings survive; Color.parseColor throws on a color string it cannot parse.
                    config?.selectedBorderColor?.let { color ->
                        val borderDrawable =
                            (requireView().findViewById<ConstraintLayout>(R.id.cardBackgroundInner)
                                .background as? GradientDrawable)
                                ?: GradientDrawable()
                        borderDrawable.setStroke(
                            borderSize.toInt().px,
                            Color.parseColor(color)
                        )
                        requireView().findViewById<ConstraintLayout>(R.id.cardBackgroundInner)
                            .background = borderDrawable
                    }
                }
            }
        }

        config?.selectedBackgroundColor?.let {
            // Reads the background again, so the stroke just applied is kept when the fill color
            // is added to the same drawable.
            val drawable =
                (requireView().findViewById<ConstraintLayout>(R.id.cardBackgroundInner).background as? GradientDrawable)
                    ?: GradientDrawable()
            drawable.setColor(Color.parseColor(it))

            requireView().findViewById<ConstraintLayout>(R.id.cardBackgroundInner).background =
                drawable

            // Selected cards use white titles, white_70_1 for the subtitle and a white discount
            // badge with black text.
            val selectedColor = ContextCompat.getColor(requireContext(), android.R.color.white)
            val textSelectedColor = ContextCompat.getColor(requireContext(), android.R.color.black)
            val priceColor = ContextCompat.getColor(requireContext(), R.color.white_70_1)

            requireView().findViewById<TextView>(R.id.beforeAfterTitleFirst)
                .setTextColor(selectedColor)
            requireView().findViewById<TextView>(R.id.beforeAfterSubtitleFirst)
                .setTextColor(priceColor)

            requireView().findViewById<TextView>(R.id.beforeAfterTitleSecond)
                .setTextColor(selectedColor)
            (requireView().findViewById<TextView>(R.id.beforeAfterDiscountTextView).background as? GradientDrawable)?.setColor(
                selectedColor
            )
            requireView().findViewById<TextView>(R.id.beforeAfterDiscountTextView)
                .setTextColor(textSelectedColor)
        }
    }

    private fun unselected() {
        // Dropping the background removes any selected stroke and fill before initView reapplies
        // the config styling and texts.
        requireView().findViewById<ConstraintLayout>(R.id.cardBackgroundInner).background = null

        initView(config)
    }

    fun setGuidelinePercent(percent: Float) {
        guidelinePercent = percent
    }

    interface Listener {
        fun onSelected(type: Type)
    }

    enum class Type {
        LEFT, CENTER, RIGHT
    }

    companion object {
        private const val TYPE_KEY = "TYPE_KEY"

        private const val IS_SELECTED_KEY = "IS_SELECTED_KEY"

        /**
         * Packs the type name and the initial selection into the arguments, which onCreateView and
         * onViewCreated read back.
         */
        fun newInstance(
            type: Type,
            isSelected: Boolean,
        ) = BeforeAfterCardFragment().apply {
            arguments = bundleOf(
                TYPE_KEY to type.name,
                IS_SELECTED_KEY to isSelected
            )
        }
    }
}
