/*
 * Shows a two-button subscription screen driven by a SneakersConfig. onCreate reads the config and
 * resolves each button's configured product to a store product. It hands both to
 * SubscribeButtonFragment instances and commits them into the two button slots. It then fills the
 * disclaimer WebView from remote config, sets the background image and gradient, the advantages
 * list, the titles with prices, and the info button. Title prices are read from the fragments'
 * product fields, so those fields must be assigned before any setPrice call below.
 */
package com.obriria.screens.sneakers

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obriria.afbilling.R
import com.obriria.billing.AFStoreManager
import com.obriria.billing.product.InAppProduct
import com.obriria.data.AFDataManager
import com.obriria.log.Logger
import com.obriria.screens.BaseActivity
import com.obriria.screens.before.after.configuration.SubscribeButton
import com.obriria.screens.configuration.set
import com.obriria.screens.sneakers.configuration.SneakersConfig
import com.obriria.screens.utils.onClick
import com.obriria.screens.utils.setPrice
import com.obriria.screens.utils.toDp
import com.squareup.picasso.Picasso

class SneakersActivity : BaseActivity() {

    /**
     * Store products for the two buttons; the click listeners read their productId when tapped,
     * not when set.
     */
    private var firstProduct : InAppProduct? = null
    private var secondProduct : InAppProduct? = null
    /**
     * Both fragments exist from construction and are filled in onCreate before the transaction
     * commits them.
     */
    private val firstFragment = SubscribeButtonFragment()
    private val secondFragment = SubscribeButtonFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sneakers)

        // Any exception below ends setup at that step and is logged; views set up before it
        // keep their state, and the close button is still wired.
        try {
            val config = getViewConfig<SneakersConfig>(SneakersConfig::class.java)
            // Two lookups: the button's productID keys configuration.products, and that entry's
            // productId goes to AFStoreManager. A missing config, button or entry falls back to an
            // empty id.
            firstProduct = AFStoreManager.getInAppProduct(AFDataManager.instance.configuration.products[config?.firstButton?.productID]?.productId ?: "")
            secondProduct = AFStoreManager.getInAppProduct(AFDataManager.instance.configuration.products[config?.secondButton?.productID]?.productId ?: "")

            firstFragment.config = config?.firstButton
            firstFragment.configProduct = AFDataManager.instance.configuration.products[config?.firstButton?.productID]
            firstFragment.product = AFStoreManager.getInAppProduct(firstFragment.configProduct?.productId ?: "")

            secondFragment.config = config?.secondButton
            secondFragment.configProduct = AFDataManager.instance.configuration.products[config?.secondButton?.productID]
            secondFragment.product = AFStoreManager.getInAppProduct(secondFragment.configProduct?.productId ?: "")

            // The lambdas read the fields at click time, so the products resolved above are what
            // gets purchased; with no product found, the id passed is empty.
            firstFragment.onClick = View.OnClickListener { purchaseClick(firstProduct?.productId ?: "") }
            secondFragment.onClick = View.OnClickListener { purchaseClick(secondProduct?.productId ?: "") }

            // Both fragments replace their containers in one transaction; commit schedules it
            // rather than running it at once.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.firstButton, firstFragment)
                .replace(R.id.secondButton, secondFragment)
                .commit()

            //get html value by key and add it to webview
            findViewById<WebView>(R.id.disclaimerHtml).loadDataWithBaseURL(
                    "", AFDataManager.instance.remoteConfig.getString(config?.disclaimerKey!!).replace(billingTerms, billingTermsFormatter), "text/html", "UTF-8", ""
            )
            //set background transparent
            findViewById<WebView>(R.id.disclaimerHtml).setBackgroundColor(Color.TRANSPARENT)
            //set webViewClient
            findViewById<WebView>(R.id.disclaimerHtml).webViewClient = getBaseWebViewClient()

            //load bg
            var loadedFromCache = false
            try {
                // Cached bitmaps are keyed by image URL; a hit shows the bitmap at once and skips
                // the Picasso load below.
                var bg = AFDataManager.instance.subscriptionBg[config!!.image?.url]
                if (bg != null) {
                    findViewById<ImageView>(R.id.bgImage).setImageDrawable(BitmapDrawable(resources, bg))
                    loadedFromCache = true
                }
            } catch (e: Exception) {
                Logger.exception(e)
            }

            if(!loadedFromCache) {
                try {
                    val placeholder = R.drawable.sneakers_bg
                    // The same drawable serves as placeholder while loading and on error, so a
                    // failed load still shows the bundled background.
                    Picasso.get().load(config!!.image?.url).placeholder(placeholder).error(placeholder).into(findViewById<ImageView>(R.id.bgImage))
                } catch (e: Exception) {
                    Logger.exception(e)
                }
            }

            //load gradient
            if (config!!.gradient != null) {
                // Each entry becomes one color stop from top to bottom. Alpha is a 0..1 fraction
                // scaled to 0..255, so alpha 0.5 on #FF0000 gives argb(127, 255, 0, 0). An entry
                // without a color becomes 0, which is fully transparent.
                val colors = config!!.gradient!!.map {
                    val color = it.color?.let { value ->
                        var parsed = Color.parseColor(value)
                        if (it.alpha != null) {
                            parsed = Color.argb((255 * it.alpha!!).toInt(), Color.red(parsed), Color.green(parsed), Color.blue(parsed))
                        }
                        parsed
                    } ?: 0
                    color
                }
                val grad = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors.toIntArray())
                findViewById<ConstraintLayout>(R.id.bg).background = grad
            }

            if (config!!.advantages != null && config!!.advantages!!.items != null) {
                //load list
                findViewById<RecyclerView>(R.id.recyclerSneakers).layoutManager = LinearLayoutManager(this)
                // Check marks are shown unless isCheckMarksEnabled is set to false.
                val adapter = SneakersAdapter(config!!.advantages!!.items!!, config!!.advantages?.isCheckMarksEnabled ?: true)
                findViewById<RecyclerView>(R.id.recyclerSneakers).adapter = adapter
            }

            //load first title
            if (config!!.firstTitle != null) {
                findViewById<TextView>(R.id.title1).set(config!!.firstTitle!!)
                // Each title takes its price from the first fragment's product, falling back to
                // the second. The button config passed only decides whether a price is set and
                // supplies its divider.
                findViewById<TextView>(R.id.title1).setPrice(config!!.firstButton ?: config!!.secondButton)
            }

            //load second title with name and price
            if (config!!.secondTitle != null) {
                findViewById<TextView>(R.id.title2).set(config!!.secondTitle!!)
                findViewById<TextView>(R.id.title2).setPrice(config!!.firstButton ?: config!!.secondButton)
            }

            //load subtitle with name and price
            if (config!!.subtitle != null) {
                findViewById<TextView>(R.id.subtitle).set(config!!.subtitle!!)
                findViewById<TextView>(R.id.subtitle).setPrice(config!!.firstButton ?: config!!.secondButton)
            }

            if (config!!.closeButton != null) {
                findViewById<FrameLayout>(R.id.closeButton).set(config!!.closeButton!!)
                config!!.closeButton!!.image?.let { findViewById<ImageView>(R.id.closeImage).set(it) }
            }

            if (config!!.infoButton != null) {
                findViewById<FrameLayout>(R.id.buttonInfo).set(config!!.infoButton!!)
                config!!.infoButton!!.image?.let { findViewById<AppCompatImageView>(R.id.imageInfo).set(it) }
            }

            // The listener is attached even when infoButton config is absent; informationHTMLKey
            // is read when tapped.
            findViewById<FrameLayout>(R.id.buttonInfo).onClick {
                openInfoScreen(config!!.informationHTMLKey)
            }

            // content fills the root height minus 40dp
            findViewById<ConstraintLayout>(R.id.contentSneakers).post(Runnable {
                // Posted so it runs after the root has been laid out; before layout its height is
                // still 0.
                val content = findViewById<ConstraintLayout>(R.id.contentSneakers)
                val lp = content.layoutParams
                // For example, a root 800 px tall on a screen where 40f.toDp gives 80 makes the
                // content 720 px tall.
                lp.height = findViewById<ConstraintLayout>(R.id.root).height - 40f.toDp(this).toInt()
                content.layoutParams = lp
            })
        } catch (e: Exception) {
            Logger.exception(e)
        }

        // The close button is set up and wired even when closeButton config is absent or the
        // setup above failed.
        initCloseButton(findViewById<FrameLayout>(R.id.closeButton))
        findViewById<FrameLayout>(R.id.closeButton).onClick {
            closeClick()
        }
    }

    /**
     * Member extension used by the title blocks. The four-argument call inside resolves to the
     * imported setPrice, because the argument lists differ. The price source is always the
     * fragments' products, first before second.
     */
    private fun TextView.setPrice(buttonConfig: SubscribeButton?) {
        if(buttonConfig != null) {
            setPrice(firstFragment.product ?: secondFragment.product, firstFragment.configProduct ?: secondFragment.configProduct, firstFragment.currency ?: secondFragment.currency, buttonConfig.priceDivider)
        }
    }

}
