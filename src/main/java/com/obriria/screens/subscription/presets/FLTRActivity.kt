/*
 * Shows a paywall with two selectable product rows and a continue button, all driven by the
 * FLTRConfig loaded in onCreate. Each configured product key is resolved through AFDataManager's
 * product table to a store id, and those ids are passed to AFStoreManager. The rows then fill the
 * [price] and [divided price] placeholders in their configured texts from the store's prices. The
 * two rows behave as one radio group, and purchase buys the selected row's product.
 */
package com.obriria.screens.subscription.presets

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import com.obriria.afbilling.R
import com.obriria.billing.AFStoreManager
import com.obriria.data.AFDataManager
import com.obriria.screens.BaseActivity
import com.obriria.screens.subscription.presets.configuration.FLTRConfig

class FLTRActivity : BaseActivity() {

    private var config: FLTRConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fltr)
        config = getViewConfig(FLTRConfig::class.java) as FLTRConfig? // loads the screen configuration, such as the buttons and their product ids
        initProductOffers() // initialise purchasable products
        setupButtons() // configuring layout, as buttonView and purchase button
    }

    /**
     * Each key is looked up in the product table. A key with no entry, or with no productId,
     * throws at !! and only that key is skipped. distinct removes repeats, so keys a and b that
     * both map to store id x give updateProducts([x]).
     */
    private fun initProductOffers() {
        try {
            val ids = getProductIds()
            var list: List<String> = emptyList()
            for (id in ids) {
                try {
                    val pId = AFDataManager.getInstance().configuration.products[id]?.productId
                    list += pId!!
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            AFStoreManager.updateProducts(list.distinct())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getProductIds() : List<String> {
        // Gives zero to two keys, the first button's key first; a missing button or a missing
        // productId is dropped.
        val list = listOf(config?.firstButton?.productId, config?.secondButton?.productId)
        return list.filterNotNull()
    }

    private fun setupButtons() {
        val btnClose = findViewById<ImageButton>(R.id.btnClose)
        initCloseButton(btnClose)
        btnClose.setOnClickListener { closeClick() }

        val btnFirst = findViewById<CheckableButtonView>(R.id.btnFirst)
        btnFirst.apply {
            config?.firstButton?.let { firstButton ->
                firstButton.productId?.let { pId ->
                    val product = AFDataManager.getInstance().configuration.products[pId]

                    // The elvis fallback below runs when the store has no product for this id or
                    // the product has no micros, because either case makes the lambda chain return
                    // null.
                    product?.productId?.let { id ->
                        AFStoreManager.getInAppProduct(id)?.let { inAppProduct ->
                            inAppProduct.priceAmountMicros?.let { micros ->
                                val microsPrice = micros / 1000000.0
                                // Micros are millionths of the price, so 4990000 gives 4.99. It is
                                // formatted to two decimals in the default locale, and the first
                                // row writes it right after the currency code, as in USD4.99.
                                val priceFormatted = String.format("%.2f", microsPrice)

                                val text = firstButton.title?.text?.replace("[price]", (inAppProduct.priceCurrencyCode + priceFormatted))
                                setTitle(text)

                                firstButton.priceDivider?.let {
                                    // The divider splits the full price, so 4.99 / 12 = 0.4158 is
                                    // shown as 0.42.
                                    val dividedPrice = microsPrice / it
                                    val divPriceFormatted = String.format("%.2f", dividedPrice)
                                    val subText = firstButton.subtitle?.text?.replace("[divided price]", (inAppProduct.priceCurrencyCode!! + divPriceFormatted))

                                    setSubtitle(subText)
                                }

                                visibility = if(firstButton.isEnabled != false) View.VISIBLE else View.GONE
                                // Only a first row with a store price checks itself, which makes
                                // it the default selection.
                                toggle()
                            }
                        } ?: setTitle(firstButton.title?.text?.replace("[price]", product.price.orEmpty())) // the configured price when the store has none
                    }
                }
            }
        }

        val btnSecond = findViewById<CheckableButtonView>(R.id.btnSecond)
        btnSecond.apply {
            val btnSecondConfig = config?.secondButton
            btnSecondConfig?.let { secondButton ->
                secondButton.productId?.let { pId ->
                    val product = AFDataManager.getInstance().configuration.products[pId]

                    product?.productId?.let { id ->
                        AFStoreManager.getInAppProduct(id)?.let { inAppProduct ->
                            inAppProduct.priceAmountMicros?.let { micros ->
                                val microsPrice = micros / 1000000.0
                                val priceFormatted = String.format("%.2f", microsPrice)
                                // Unlike the first row, this row puts a space between the currency
                                // code and the price.
                                val text = secondButton.title?.text?.replace("[price]", (inAppProduct.priceCurrencyCode + " " + priceFormatted))
                                setTitle(text)

                                secondButton.priceDivider?.let {
                                    val dividedPrice = microsPrice / it
                                    val divPriceFormatted = String.format("%.2f", dividedPrice)
                                    val subText = secondButton.subtitle?.text?.replace("[divided price]", (inAppProduct.priceCurrencyCode!! + " " + divPriceFormatted))
                                    setSubtitle(subText)
                                }
                                visibility = if(secondButton.isEnabled != false) View.VISIBLE else View.GONE
                            }
                        } ?: setTitle(secondButton.title?.text?.replace("[price]", product.price.orEmpty()))
                    }
                }
            }

            // This runs after the block above, so it sets the second row's visibility in every
            // case: the row is hidden only when isEnabled is explicitly false.
            visibility = if(btnSecondConfig?.isEnabled == false) View.GONE else View.VISIBLE
        }

        findViewById<Button>(R.id.btnContinue).apply {
            text = config?.continueButton?.title?.text
            setOnClickListener { purchase() }
        }

        createCheckedGroup(btnFirst, btnSecond)
    }

    private fun createCheckedGroup(vararg views: CheckableButtonView) {
        views.forEach { mainView ->
            mainView.setOnClickListener {
                // Tapping the row that is already selected buys it. Tapping an unselected row only
                // selects it and clears the other rows, which are matched by view id, so the rows
                // need distinct ids.
                if (mainView.getIsChecked()) {
                    purchase()
                } else {
                    mainView.toggle()

                    views.forEach { view ->
                        if (view.id != mainView.id) {
                            view.setChecked(false)
                        }
                    }
                }
            }
        }
    }

    private fun purchase() {
        // If neither row is checked, the second row's product is chosen.
        val pId = if(findViewById<CheckableButtonView>(R.id.btnFirst).getIsChecked()) {
            config?.firstButton?.productId
        } else {
            config?.secondButton?.productId
        }

        // The config key is resolved to the store id again, and nothing is bought if either lookup
        // gives null.
        val product = pId?.let { AFDataManager.getInstance().configuration.products[it] }
        product?.productId?.let { purchaseClick(it) }
    }
}
