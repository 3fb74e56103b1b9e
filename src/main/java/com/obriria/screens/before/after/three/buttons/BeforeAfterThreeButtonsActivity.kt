/*
 * Builds a purchase screen with three product cards, driven by a screen config and remote-config
 * HTML, and buys whichever card's product is selected when the continue button is tapped. onCreate
 * reads the config, renders the disclaimer and results HTML, binds each card fragment to its
 * configured product and store product, and attaches the fragments. The optional rating block has
 * to be applied first, because it sets the flag that the guideline step reads. Selection state
 * lives in selectedProduct and in each fragment's isSelected, and a shared listener, registered in
 * onStart and removed in onStop, keeps the two in step.
 */
package com.obriria.screens.before.after.three.buttons

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.obriria.afbilling.R
import com.obriria.billing.AFStoreManager
import com.obriria.billing.product.InAppProduct
import com.obriria.data.AFDataManager
import com.obriria.data.ScreenProvider
import com.obriria.log.Logger
import com.obriria.screens.BaseActivity
import com.obriria.screens.before.after.configuration.three.buttons.BeforeAfterThreeButtonsConfig
import com.obriria.screens.before.after.configuration.three.buttons.RatingBlock
import com.obriria.screens.configuration.set
import com.obriria.screens.configuration.ViewConfig
import com.obriria.screens.utils.onClick
import com.obriria.screens.utils.px
import com.obriria.screens.utils.toDp
import com.obriria.utils.whenEmpty
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_before_after_three_buttons.*

class BeforeAfterThreeButtonsActivity : BaseActivity() {

    // Product bought on continue. It starts as the left card's product and changes only through
    // the selection listener, and it can be null if the store lookup found nothing.
    private var selectedProduct: InAppProduct? = null
    // The left card is the only one created with true, which matches selectedProduct defaulting to
    // the left product in onCreate.
    private val leftFragment = BeforeAfterCardFragment.newInstance(BeforeAfterCardFragment.Type.LEFT, true)
    private val centerFragment = BeforeAfterCardFragment.newInstance(BeforeAfterCardFragment.Type.CENTER, false)
    private val rightFragment = BeforeAfterCardFragment.newInstance(BeforeAfterCardFragment.Type.RIGHT, false)
    // Set only by setupRatingBlock, and read once in onCreate to decide whether the card
    // guidelines move.
    private var isRatingBlockEnabled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_before_after_three_buttons)
        // Both a null config and a config with a null disclaimerKey throw at the !! below. After
        // that line, config is smart-cast to non-null for the rest of onCreate.
        val config = getViewConfig(BeforeAfterThreeButtonsConfig::class.java) as BeforeAfterThreeButtonsConfig?

        config?.ratingBlock?.let { setupRatingBlock(it) }

        var html = AFDataManager.instance.remoteConfig
                .getString(config?.disclaimerKey!!)

        // The terms placeholder is substituted before the HTML is loaded, so the WebView only ever
        // sees the formatted text.
        html = html.replace(billingTerms, billingTermsFormatter)
        disclaimerHtml.loadDataWithBaseURL("", html, "text/html", "UTF-8", "")
        disclaimerHtml.setBackgroundColor(Color.TRANSPARENT)
        disclaimerHtml.webViewClient = getBaseWebViewClient()

        // An empty remote-config value hides the disclaimer entirely, rather than leaving a blank
        // transparent WebView.
        html.whenEmpty {
            disclaimerHtml.visibility = View.GONE
        }

        //setup page results
        val html2 = AFDataManager.instance.remoteConfig
            .getString(config.resultsHTMLKey!!)
        resultsHtml.loadDataWithBaseURL("",html2,"text/html","UTF-8","")
        resultsHtml.setBackgroundColor(Color.TRANSPARENT)

        html2.whenEmpty {
            resultsHtml.visibility = View.GONE
        }

        // Applies the screen-wide config to the scroll root before the individual views get their
        // own settings.
        config.let { rootScroll.set(it) }

        leftFragment.config = config.firstButton
        // The button's productID keys the configuration product map. A missing button or id gives
        // a null configProduct, so the store lookup then receives an empty id.
        leftFragment.configProduct = AFDataManager.instance.configuration.products[config.firstButton?.productID]
        leftFragment.product = AFStoreManager.getInAppProduct(leftFragment.configProduct?.productId ?: "")
        centerFragment.config = config.secondButton
        centerFragment.configProduct = AFDataManager.instance.configuration.products[config.secondButton?.productID]
        centerFragment.product = AFStoreManager.getInAppProduct(centerFragment.configProduct?.productId ?: "")
        rightFragment.config = config.thirdButton
        rightFragment.configProduct = AFDataManager.instance.configuration.products[config.thirdButton?.productID]
        rightFragment.product = AFStoreManager.getInAppProduct(rightFragment.configProduct?.productId ?: "")

        // This has to run after setupRatingBlock, because the flag is false until that method sees
        // an enabled block.
        if (isRatingBlockEnabled) positioningGuideline()

        // The default purchase target is the left card, so continue works even if the user never
        // taps a card.
        selectedProduct = leftFragment.product

        val imageTitle = if (data.gender == ScreenProvider.Gender.FEMALE) R.drawable.woman_tutorial_title else R.drawable.man_tutorial_title
        var isFoundImageInCache = false
        // The title image is first looked up as a preloaded bitmap keyed by the config image URL.
        // Any exception there is logged, and the code falls back to loading over the network.
        try {
            val bmp = AFDataManager.instance.subscriptionBg[config?.image?.url]
            if (bmp != null) {
                beforeAfterImageTitle.setImageDrawable(BitmapDrawable(resources, bmp))
                isFoundImageInCache = true
            }
        } catch (e: Exception) { Logger.exception(e) }

        if (!isFoundImageInCache) {
            try {
                // On a cache miss, Picasso loads the URL and shows the gender-specific drawable
                // both while it loads and if the load fails.
                Picasso.get()
                        .load(config?.image?.url)
                        .placeholder(imageTitle)
                        .error(imageTitle)
                        .into(beforeAfterImageTitle)
                Toast.makeText(this, "2", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) { Logger.exception(e) }
        }

        // All three cards are placed into their containers in one transaction.
        supportFragmentManager.beginTransaction()
                .replace(R.id.beforeAfterLeftCardContainer, leftFragment)
                .replace(R.id.beforeAfterCenterCardContainer, centerFragment)
                .replace(R.id.beforeAfterRightCardContainer, rightFragment)
                .commit()

        config.continueButton?.let {
            val viewConfig = ViewConfig().apply {
                cornerRadius = 8f
            }
            // The continue button always gets an 8f corner radius, and the rest of its look comes
            // from the config.
            beforeAfterContinueButton.set(it, viewConfig)
        }

        beforeAfterContinueButton.onClick {
            // The product id is read at click time, so it reflects the latest card selection.
            purchaseClick(selectedProduct?.productId ?: "")
        }

        config.closeButton?.let {
            beforeAfterButtonClose.set(it)
            it.image?.let { beforeAfterButtonCloseImage.set(it)}
        }

        config.infoButton?.let {
            buttonInfo.set(it)
            it.image?.let { beforeAfterButtonInfoImage.set(it)}
        }

        initCloseButton(beforeAfterButtonClose)

        beforeAfterButtonClose.onClick { closeClick() }
        buttonInfo.onClick { openInfoScreen(config.informationHTMLKey) }
        beforeAfterDisclaimerTitle.setOnClickListener {
            // Tapping the disclaimer title scrolls to the results WebView's current y position.
            rootScroll.scrollTo(0, resultsHtml.y.toInt())
        }

        //Content height is the scroll height minus 40dp
        contentBeforeAfter.post {
            val layoutParams = contentBeforeAfter.layoutParams
            // post defers this until layout, when rootScroll.height has a measured value. The
            // content area is then sized to the scroll height minus the converted 40f.
            layoutParams.height = rootScroll.height - 40f.toDp(this).toInt()
            contentBeforeAfter.layoutParams = layoutParams
        }
    }

    private fun setupRatingBlock(ratingBlock: RatingBlock) {
        // A null isEnabled and a false one both leave the default layout: the page title stays
        // shown and the rating views stay as laid out.
        ratingBlock.isEnabled?.let {
            if(it ) {
                isRatingBlockEnabled = true
                beforeAfterPageTitle.visibility = View.GONE
                beforeAfterViewRound.visibility = View.VISIBLE
                beforeAfterRatingContainer.visibility = View.VISIBLE
                // With the rating block showing, the title image is fixed at 200.px tall to make
                // room for it.
                beforeAfterImageTitle.layoutParams.height = 200.px

                ratingBlock.comment?.let {
                    beforeAfterComment.set(it)
                }
                ratingBlock.sender?.let {
                    beforeAfterCommentSender.set(it)
                }
            }
        }

    }

    private fun positioningGuideline() {
        // All three cards move their guideline to the same 0.5f, so they stay aligned with one
        // another.
        leftFragment.setGuidelinePercent(0.5f)
        centerFragment.setGuidelinePercent(0.5f)
        rightFragment.setGuidelinePercent(0.5f)
    }

    override fun onStart() {
        super.onStart()
        // Each card is handed the activity listener and all three card listeners, so a tap on any
        // card reaches the activity and every sibling card.
        leftFragment.addListeners(
                listener, leftFragment.listener, centerFragment.listener, rightFragment.listener)
        centerFragment.addListeners(
                listener, leftFragment.listener, centerFragment.listener, rightFragment.listener)
        rightFragment.addListeners(
                listener, leftFragment.listener, centerFragment.listener, rightFragment.listener)
    }

    override fun onStop() {
        super.onStop()
        // This removes exactly the set added in onStart, so listeners are attached only while the
        // activity is started.
        leftFragment.removeListeners(
                listener, leftFragment.listener, centerFragment.listener, rightFragment.listener)
        centerFragment.removeListeners(
                listener, leftFragment.listener, centerFragment.listener, rightFragment.listener)
        rightFragment.removeListeners(
                listener, leftFragment.listener, centerFragment.listener, rightFragment.listener)
    }

    private val listener = object : BeforeAfterCardFragment.Listener {
        // Exactly one card ends up with isSelected true, and selectedProduct becomes that card's
        // product. For example, tapping CENTER clears LEFT and RIGHT and selects
        // centerFragment.product.
        override fun onSelected(type: BeforeAfterCardFragment.Type) {
            selectedProduct = when (type) {

                BeforeAfterCardFragment.Type.LEFT -> {
                    leftFragment.isSelected = true
                    centerFragment.isSelected = false
                    rightFragment.isSelected = false
                    leftFragment.product
                }
                BeforeAfterCardFragment.Type.CENTER -> {
                    leftFragment.isSelected = false
                    centerFragment.isSelected = true
                    rightFragment.isSelected = false
                    centerFragment.product
                }
                BeforeAfterCardFragment.Type.RIGHT -> {
                    leftFragment.isSelected = false
                    centerFragment.isSelected = false
                    rightFragment.isSelected = true
                    rightFragment.product
                }
            }
        }
    }
}
