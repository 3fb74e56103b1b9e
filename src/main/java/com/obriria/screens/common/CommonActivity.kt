/*
 * Builds a subscription screen with two purchase buttons from a CommonConfig obtained through
 * getViewConfig. Each button's productID is looked up in the configuration's products map, and the
 * resulting product id is resolved to an InAppProduct through AFStoreManager. Those values are
 * handed to two CommonSubscribeButtonFragment instances before they are attached, because the
 * fragments read them when their views are created. The rest of onCreate fills the disclaimer
 * WebView, the background image, the texts and the close and info buttons, then applies the size
 * factor to the whole content view.
 */
package com.obriria.screens.common

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import com.obriria.afbilling.R
import com.obriria.billing.AFStoreManager
import com.obriria.billing.product.InAppProduct
import com.obriria.data.AFDataManager
import com.obriria.screens.BaseActivity
import com.obriria.screens.before.after.configuration.SubscribeButton
import com.obriria.screens.common.configuration.CommonConfig
import com.obriria.screens.configuration.set
import com.obriria.screens.utils.onClick
import com.obriria.screens.utils.setPrice
import com.squareup.picasso.Picasso

class CommonActivity : BaseActivity() {

    private var firstProduct: InAppProduct? = null
    private var secondProduct: InAppProduct? = null
    private val firstFragment = CommonSubscribeButtonFragment()
    private val secondFragment = CommonSubscribeButtonFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)

        val fncConfig = getViewConfig<CommonConfig>(CommonConfig::class.java)
        // Any null along the chain (config, button, productID or map entry) falls back to an empty
        // product id instead of stopping here.
        val firstProductString = AFDataManager.instance.configuration.products?.get(fncConfig?.firstButton?.productID)?.productId ?: ""
        firstProduct = AFStoreManager.getInAppProduct(firstProductString)

        val secondProductString = AFDataManager.instance.configuration.products?.get(fncConfig?.secondButton?.productID)?.productId ?: ""
        secondProduct = AFStoreManager.getInAppProduct(secondProductString)

        // The fragments' fields are set before the transaction below commits, because each
        // fragment's onViewCreated reads config, configProduct, product and currency once.
        firstFragment.config = fncConfig?.firstButton
        firstFragment.configProduct = AFDataManager.instance.configuration.products?.get(fncConfig?.firstButton?.productID)
        firstFragment.product = AFStoreManager.getInAppProduct(firstFragment.configProduct?.productId ?: "")

        secondFragment.config = fncConfig?.secondButton
        secondFragment.configProduct = AFDataManager.instance.configuration.products?.get(fncConfig?.secondButton?.productID)
        secondFragment.product = AFStoreManager.getInAppProduct(secondFragment.configProduct?.productId ?: "")


        // The listeners read firstProduct and secondProduct at click time; these come from the
        // same products lookup and getInAppProduct call as each fragment's product.
        firstFragment.onClick = View.OnClickListener { purchaseClick(firstProduct?.productId ?: "")}
        secondFragment.onClick = View.OnClickListener { purchaseClick(secondProduct?.productId ?: "")}

        supportFragmentManager.beginTransaction()
            .replace(R.id.activityCommonFirstButton, firstFragment)
            .replace(R.id.activityCommonSecondButton, secondFragment)
            .commit()

        // disclaimerKey!! throws if the config or its disclaimerKey is null, so onCreate cannot
        // get past this step without one.
        val disclaimerHtml = AFDataManager.instance.remoteConfig.getString(fncConfig?.disclaimerKey!!)
        // The false argument keeps the billingTerms match case-sensitive; every occurrence is
        // replaced.
        val formattedDisclaimerHtml =
            disclaimerHtml.replace(billingTerms, billingTermsFormatter, false)
        findViewById<WebView>(R.id.activityCommonDisclaimerHtml).loadData(formattedDisclaimerHtml, null, null)
        // Color 0 is fully transparent, so whatever lies behind the WebView shows through the
        // disclaimer.
        findViewById<WebView>(R.id.activityCommonDisclaimerHtml).setBackgroundColor(0)
        findViewById<WebView>(R.id.activityCommonDisclaimerHtml).webViewClient = getBaseWebViewClient()

        // Becomes true only inside the cached-bitmap branch; if the cache lacks this URL or the
        // lookup throws, Picasso loads the image below instead.
        var isDrawableSet = false
        try {
            // use the cached subscription background bitmap if there is one
            AFDataManager.instance.subscriptionBg?.get(fncConfig?.image?.url)?.let { bitmap ->
                val drawable = BitmapDrawable(resources, bitmap)
                findViewById<ImageView>(R.id.activityCommonImage).setImageDrawable(drawable)

                isDrawableSet = true
            }
        } catch (e: Exception) {
            // Log image loading error
            com.obriria.log.Logger.exception(e)
        }

        // otherwise load the image with Picasso
        if (!isDrawableSet) {
            // Shows sneakers_bg while loading and on failure, in the view the cached bitmap goes to.
            try {
                Picasso.get()
                    .load(fncConfig?.image?.url)
                    .placeholder(R.drawable.sneakers_bg)
                    .error(R.drawable.sneakers_bg)
                    .into(findViewById<ImageView>(R.id.activityCommonImage))
            } catch (e: Exception) {
                // Log image loading error
                com.obriria.log.Logger.exception(e)
            }
        }

        // Each optional block is applied only when present, leaving the layout's own values
        // otherwise.
        fncConfig?.title?.let {
            findViewById<TextView>(R.id.activityCommonTextTitle).set(
                it
            )
        }

        fncConfig?.subtitle?.let {
            findViewById<TextView>(R.id.activityCommonTextSubtitle).set(
                it
            )
        }

        // The button config is applied first and then, when it has an image, that image is set on
        // the same view.
        fncConfig?.closeButton?.let {
            findViewById<ImageView>(R.id.activityCommonButtonClose).set(
                it
            )

            it.image?.let {
                findViewById<ImageView>(R.id.activityCommonButtonClose).set(
                    it
                )
            }
        }

        fncConfig?.infoButton?.let {
            findViewById<ImageView>(R.id.activityCommonButtonInfo).set(
                it
            )

            it.image?.let {
                findViewById<ImageView>(R.id.activityCommonButtonInfo).set(
                    it
                )
            }
        }

        initCloseButton(findViewById<ImageView>(R.id.activityCommonButtonClose))

        // Click handlers are attached even when no closeButton or infoButton config exists.
        findViewById<View>(R.id.activityCommonButtonClose).onClick {
            closeClick()
        }

        findViewById<View>(R.id.activityCommonButtonInfo).onClick {
            // fncConfig!! cannot fail here, since the disclaimer step already required a non-null
            // config.
            openInfoScreen(fncConfig!!.informationHTMLKey)
        }

        // Runs last so the size factor is applied to views that are already configured.
        com.obriria.sizefactor.SizeFactorCompat(this).runSizeFactorForActivity(findViewById(android.R.id.content))
    }

    /**
     * buttonConfig only gates the call and supplies priceDivider; product, configProduct and
     * currency come from the first fragment, each falling back to the second separately, so if the
     * first product is null but its configProduct is set, the second fragment's product is paired
     * with the first's configProduct.
     */
    private fun setPrice(textView: TextView, buttonConfig: SubscribeButton?){
        buttonConfig?.let {
            textView.setPrice(firstFragment.product ?: secondFragment.product, firstFragment.configProduct ?: secondFragment.configProduct, firstFragment.currency ?: secondFragment.currency, buttonConfig.priceDivider)
        }
    }
}
