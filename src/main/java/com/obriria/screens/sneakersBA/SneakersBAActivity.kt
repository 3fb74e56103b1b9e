/*
 * Builds a two-option purchase screen from a SneakersBAConfig read in onCreate, and skips each
 * visual section whose config part is null. Each button's config id is mapped through the app
 * configuration's product table to a store product. That product goes both to a
 * SubscribeButtonFragment for display and to the click handler for purchaseClick. Title and
 * subtitle take their price text from the same fragment data, so the fragments must be filled
 * before those sections run. The background uses a cached bitmap when one exists and otherwise
 * loads through Picasso, and the content area's height is fixed after the first layout pass.
 */
package com.obriria.screens.sneakersBA

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.obriria.afbilling.R
import com.obriria.billing.AFStoreManager
import com.obriria.billing.product.InAppProduct
import com.obriria.data.AFDataManager
import com.obriria.log.Logger
import com.obriria.screens.BaseActivity
import com.obriria.screens.before.after.configuration.SubscribeButton
import com.obriria.screens.configuration.set
import com.obriria.screens.sneakers.SubscribeButtonFragment
import com.obriria.screens.sneakersBA.configuration.SneakersBAConfig
import com.obriria.screens.utils.onClick
import com.obriria.screens.utils.setPrice
import com.obriria.screens.utils.toDp
import com.squareup.picasso.Picasso

class SneakersBAActivity : BaseActivity() {

    /**
     * Both fragments are created with the activity and get their config, product and click
     * listener in onCreate before being attached.
     */
    private val firstFragment = SubscribeButtonFragment()
    private val secondFragment = SubscribeButtonFragment()
    /**
     * Resolved by the same two-step lookup as each fragment's product; the click listeners read
     * these fields, not the fragment fields.
     */
    private var firstProduct: InAppProduct? = null
    private var secondProduct: InAppProduct? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sneakers_ba)

        // Config
        val config = getViewConfig(SneakersBAConfig::class.java) as SneakersBAConfig?

        // Config Fragment

        firstProduct = AFStoreManager.getInAppProduct(AFDataManager.instance.configuration.products[config?.firstButton?.productID]?.productId ?: "")
        secondProduct = AFStoreManager.getInAppProduct(AFDataManager.instance.configuration.products[config?.secondButton?.productID]?.productId ?: "")

        firstFragment.let {
            it.config = config?.firstButton
            it.configProduct = AFDataManager.instance.configuration.products[config?.firstButton?.productID]
            it.product = AFStoreManager.getInAppProduct(it.configProduct?.productId ?: "")
        }

        secondFragment.let {
            it.config = config?.secondButton
            it.configProduct = AFDataManager.instance.configuration.products[config?.secondButton?.productID]
            it.product = AFStoreManager.getInAppProduct(it.configProduct?.productId ?: "")
        }

        // The listener runs later, so it sends whatever firstProduct holds at click time, or an
        // empty id if no product resolved.
        firstFragment.onClick = View.OnClickListener {
            purchaseClick(firstProduct?.productId ?: "")
        }

        secondFragment.onClick = View.OnClickListener {
            purchaseClick(secondProduct?.productId ?: "")
        }

        // Config Discount
        config?.discount?.let { discountConfig ->
            findViewById<FrameLayout>(R.id.discount_ba).set(discountConfig)
            discountConfig.valueLabel?.let { config ->
                findViewById<TextView>(R.id.discountTextViewBA).set(config)
            }
        }

        // Fragments are added only after their fields and listeners are set, so their views see
        // complete data when the transaction runs.
        supportFragmentManager.beginTransaction()
            .add(R.id.firstButton, firstFragment)
            .add(R.id.secondButton, secondFragment)
            .commit()

        // Disclaimer WebView
        val disclaimerHtml: String = AFDataManager.instance.remoteConfig.getString(config!!.disclaimerKey!!).replace(billingTerms, billingTermsFormatter)
        findViewById<WebView>(R.id.disclaimerHtml).loadDataWithBaseURL("", disclaimerHtml, "text/html", "UTF-8", "")
        findViewById<WebView>(R.id.disclaimerHtml).setBackgroundColor(Color.TRANSPARENT)
        findViewById<WebView>(R.id.disclaimerHtml).webViewClient = getBaseWebViewClient()

        // BackgroundImage
        var isLoaded = false
        try {
            // A bitmap already held in subscriptionBg for this URL is shown directly; isLoaded
            // stays false if it is absent or the lookup throws, which triggers the Picasso
            // fallback.
            val bmp = AFDataManager.instance.subscriptionBg[config.image?.url]
            if (bmp != null) {
                val dr = BitmapDrawable(resources, bmp)
                findViewById<ImageView>(R.id.bgImage).setImageDrawable(dr)
                isLoaded = true
            }
        } catch (e: Exception) {
            Logger.exception(e)
        }
        if (!isLoaded) {
            try {
                // sneakers_bg is shown while the URL loads and stays in place if loading fails.
                Picasso.get()
                    .load(config.image?.url)
                    .placeholder(R.drawable.sneakers_bg)
                    .error(R.drawable.sneakers_bg)
                    .into(findViewById<ImageView>(R.id.bgImage))
            } catch (e: Exception) {
                Logger.exception(e)
            }
        }

        // GradientDrawable
        config.gradient?.let { gradient ->
            val colors = gradient.map { gradient ->
                // Alpha is only applied to colors that are set; missing colors stay fully transparent
                gradient.color?.let { colorString ->
                    var color = Color.parseColor(colorString)

                    // Alpha is a fraction of 255 and overrides the color's own alpha: "#FF0000"
                    // with alpha 0.5 becomes argb(127, 255, 0, 0).
                    gradient.alpha?.let { alpha ->
                        color = Color.argb(
                            (255 * alpha).toInt(),
                            Color.red(color),
                            Color.green(color),
                            Color.blue(color)
                        )
                    }
                    color
                } ?: 0
            }.toIntArray()

            // Colors keep the config list order, so the first entry is drawn at the top.
            val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
            findViewById<View>(R.id.sneakersAltGradientView).background = gradientDrawable
        }

        // Title1
        config.firstTitle?.let { titleConfig ->
            findViewById<TextView>(R.id.title1).let {
                it.set(titleConfig)
                // This argument only decides whether a price is set and which priceDivider
                // applies; the product itself comes from the fragments.
                setPrice(it, config.firstButton ?: config.secondButton)
            }
        }

        // Subtitle
        config.subtitle?.let { subtitleConfig ->
            findViewById<TextView>(R.id.subtitle).let {
                it.set(subtitleConfig)
                setPrice(it, config.firstButton ?: config.secondButton)
            }
        }

        // CloseButton
        config.closeButton?.let { closeButtonConfig ->
            findViewById<FrameLayout>(R.id.closeButton).set(closeButtonConfig)
            closeButtonConfig.image?.let { imageConfig ->
                findViewById<ImageView>(R.id.closeImage).set(imageConfig)
            }
        }

        // Button Info
        config.infoButton?.let { buttonInfoConfig ->
            findViewById<FrameLayout>(R.id.buttonInfo).set(buttonInfoConfig)
            buttonInfoConfig.image?.let { imageConfig ->
                findViewById<AppCompatImageView>(R.id.imageInfo).set(imageConfig)
            }
        }
        // The click handler is attached after initCloseButton, which receives the same
        // FrameLayout.
        initCloseButton(findViewById(R.id.closeButton))
        findViewById<FrameLayout>(R.id.closeButton).onClick {
            closeClick()
        }

        findViewById<FrameLayout>(R.id.buttonInfo).onClick {
            openInfoScreen(config.informationHTMLKey)
        }

        // Posting waits until layout has run, so root has a measured height; with root 2000 and a
        // converted inset of 110, the content gets height 1890.
        findViewById<ConstraintLayout>(R.id.contentSneakers).post {
            val params = findViewById<ConstraintLayout>(R.id.contentSneakers).layoutParams
            params.height = findViewById<ConstraintLayout>(R.id.root).height - 40f.toDp(this@SneakersBAActivity).toInt()
            findViewById<ConstraintLayout>(R.id.contentSneakers).layoutParams = params
        }
    }

    /**
     * Does nothing when buttonConfig is null. Product, config product and currency each take the
     * first fragment's value and fall back to the second fragment's only when that value is null,
     * so the three can come from different fragments.
     */
    private fun setPrice(fontButtonTitle: TextView, buttonConfig: SubscribeButton?) {
        buttonConfig?.let {
            fontButtonTitle.setPrice(
                product = firstFragment.product ?: secondFragment.product,
                configProduct = firstFragment.configProduct ?: secondFragment.configProduct,
                currency = firstFragment.currency ?: secondFragment.currency,
                priceDivider = buttonConfig.priceDivider
            )
        }
    }
}
