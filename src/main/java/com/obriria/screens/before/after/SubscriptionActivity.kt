/*
 * Builds a subscription screen from a BeforeAfterConfig. It loads two HTML blocks from remote
 * config into transparent WebViews, binds two product cards to configured product IDs, shows a
 * title image and cycles a rating pager on a timer. In onStart the two SubscriptionCardFragment
 * instances are cross-wired, so each card reports to the other card and to the activity's
 * listener, which records the chosen card's product for the continue button to purchase. onStop
 * pauses the timer and removes the same listeners, so onStart and onStop must stay paired.
 */
package com.obriria.screens.before.after

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import com.obriria.afbilling.R
import com.obriria.billing.AFStoreManager
import com.obriria.billing.product.InAppProduct
import com.obriria.data.AFDataManager
import com.obriria.data.ScreenProvider
import com.obriria.log.Logger
import com.obriria.screens.BaseActivity
import com.obriria.screens.before.after.configuration.BeforeAfterConfig
import com.obriria.screens.configuration.ViewConfig
import com.obriria.screens.configuration.set
import com.obriria.screens.utils.onClick
import com.obriria.screens.utils.toDp
import com.squareup.picasso.Picasso

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SubscriptionActivity : BaseActivity() {

    /**
     * Written only by listener. It stays null if the chosen card's product lookup found nothing,
     * and then continue purchases with an empty ID.
     */
    private var selectedProduct: InAppProduct? = null

    /**
     * Both cards are created once per activity instance, so the same fragments are reused across
     * every start and stop cycle.
     */
    private val leftFragment = SubscriptionCardFragment.newInstance(SubscriptionCardFragment.Type.LEFT, true)
    private val rightFragment = SubscriptionCardFragment.newInstance(SubscriptionCardFragment.Type.RIGHT, false)
    /**
     * Serves only as a repeating timer: its 0..1 value is never read, and each repeat drives one
     * pager switch.
     */
    private val animator = ValueAnimator.ofInt(0, 1)
    /**
     * The Main dispatcher keeps the pager-switch coroutine on the UI thread, where the ViewPager
     * calls must run.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main)

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription)
        // The config and its disclaimerKey must be non-null, because the !! on the next line
        // throws a NullPointerException otherwise.
        val clonedConfig = getViewConfig(BeforeAfterConfig::class.java) as BeforeAfterConfig?

        val disclaimerString = AFDataManager.instance.remoteConfig.getString(clonedConfig?.disclaimerKey!!)
        // Every occurrence of billingTerms is replaced with billingTermsFormatter, matching case
        // exactly.
        val disclaimerHtml = disclaimerString.replace(billingTerms, billingTermsFormatter, false)
        findViewById<WebView>(R.id.disclaimerHtml).loadDataWithBaseURL("", disclaimerHtml, "text/html", "UTF-8", "")
        val disclaimerWebView: WebView  = findViewById(R.id.disclaimerHtml)
        disclaimerWebView.setBackgroundColor(Color.TRANSPARENT)
        disclaimerWebView.webViewClient = getBaseWebViewClient()

        // resultsHTMLKey must also be non-null because of the !!.
        val resultsString = AFDataManager.instance.remoteConfig.getString(clonedConfig.resultsHTMLKey!!)
        findViewById<WebView>(R.id.resultsHtml).loadDataWithBaseURL("", resultsString, "text/html", "UTF-8", "")
        val resultsWebView: WebView  = findViewById(R.id.resultsHtml)
        resultsWebView.setBackgroundColor(Color.TRANSPARENT)

        val root: ScrollView = findViewById(R.id.rootScroll)
        root.set(clonedConfig)

        leftFragment.config = clonedConfig
        // Each card is looked up by its button's productID. A missing button or map entry leaves
        // configProduct null, and the store lookup then runs with an empty ID.
        leftFragment.configProduct = AFDataManager.instance.configuration.products[clonedConfig.firstButton?.productID]
        leftFragment.product = AFStoreManager.getInAppProduct(leftFragment.configProduct?.productId ?: "")
        rightFragment.config = clonedConfig
        rightFragment.configProduct = AFDataManager.instance.configuration.products[clonedConfig.secondButton?.productID]
        rightFragment.product = AFStoreManager.getInAppProduct(rightFragment.configProduct?.productId ?: "")

        // Called directly so that selectedProduct already holds the left card's product before any
        // card is tapped.
        listener.onSelected(SubscriptionCardFragment.Type.LEFT)

        // The gender-based drawable serves Picasso both as the loading placeholder and as the
        // error image.
        val placeholder = if (data.gender == ScreenProvider.Gender.FEMALE)
            R.drawable.woman_tutorial_title else R.drawable.man_tutorial_title
        // true once the cached background bitmap has been shown
        var setPlaceholder = false
        try {
            // A bitmap already held in subscriptionBg under the image URL is shown first, which
            // skips the network load.
            val drawable = AFDataManager.instance.subscriptionBg[clonedConfig.image?.url]?.let { bitmap ->
                BitmapDrawable(resources, bitmap)
            }
            if (drawable != null) {
                findViewById<ImageView>(R.id.imageTitle).setImageDrawable(drawable)
                setPlaceholder = true
            }
        } catch (e: java.lang.Exception) {
            Logger.exception(e)
        }
        // Picasso is the fallback, used when no cached bitmap was found or the cache lookup threw.
        if (!setPlaceholder)
            try {
                Picasso.get().load(clonedConfig.image?.url).placeholder(placeholder).error(placeholder).into(findViewById<ImageView>(R.id.imageTitle))
            } catch (e: java.lang.Exception) {
                Logger.exception(e)
            }

        (supportFragmentManager.beginTransaction()).replace(R.id.leftCard, leftFragment).replace(R.id.rightCard, rightFragment).commit()

        clonedConfig.continueButton?.let {
            val bgConfig = ViewConfig().apply {
                cornerRadius = 8f
            }
            findViewById<TextView>(R.id.continueButton).set(it, bgConfig)
        }
        findViewById<TextView>(R.id.continueButton).onClick {
            purchaseClick(selectedProduct?.productId ?: "")
        }

        val adapter = RateViewPagerAdapter(supportFragmentManager, clonedConfig.scores?.data)
        findViewById<ViewPager>(R.id.rateViewPager).adapter = adapter
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        // switchDelay is in seconds and is converted to milliseconds, so the 2.5f default gives a
        // 2500 ms cycle.
        animator.duration = ((clonedConfig.scores?.switchDelay ?: 2.5f) * 1000).toLong()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationRepeat(animation: Animator?) {
                // On each repeat the pager scrolls smoothly to page 1 and waits 300 ms for that
                // scroll. It then calls adapter.swap() and jumps back to page 0 without animation,
                // so only the first two positions are ever used.
                uiScope.launch {
                    findViewById<ViewPager>(R.id.rateViewPager).setCurrentItem(1, true)
                    delay(300)
                    adapter.swap()
                    findViewById<ViewPager>(R.id.rateViewPager).setCurrentItem(0, false)
                }
            }
        })
        // Returning true consumes every touch, so the user cannot swipe the pager and only the
        // timer moves it.
        findViewById<ViewPager>(R.id.rateViewPager).setOnTouchListener { _, _ -> true }

        clonedConfig.closeButton?.let {
            findViewById<FrameLayout>(R.id.buttonClose)?.set(it)
            it.image?.let { image -> findViewById<AppCompatImageView>(R.id.imageClose)?.set(image) }
        }
        clonedConfig.infoButton?.let {
            findViewById<FrameLayout>(R.id.buttonInfo)?.set(it)
            it.image?.let { image -> findViewById<AppCompatImageView>(R.id.imageInfo)?.set(image) }
        }
        initCloseButton(findViewById<FrameLayout>(R.id.buttonClose))
        findViewById<FrameLayout>(R.id.buttonClose).onClick {
            closeClick()
        }
        findViewById<FrameLayout>(R.id.buttonInfo).onClick {
            openInfoScreen(clonedConfig.informationHTMLKey)
        }
        findViewById<TextView>(R.id.disclaimerTitle).setOnClickListener {
            val rootScroll: ScrollView = findViewById(R.id.rootScroll)
            val resultsHtmlWebView: WebView  = findViewById(R.id.resultsHtml)
            // The root scroll jumps to the results WebView's y offset within its parent.
            rootScroll.scrollTo(0, resultsHtmlWebView.y.toInt())
        }

        val cl = findViewById<ConstraintLayout>(R.id.contentBeforeAfter)
        // post defers this until after layout, so rootScroll has a measured height. For example,
        // with a 1000 px scroll height and a toDp result of 120, the content gets 880 px.
        cl.post {
            cl.layoutParams = cl.layoutParams.apply {
                this.height = findViewById<ScrollView>(R.id.rootScroll).height - 40f.toDp(this@SubscriptionActivity).toInt()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // start() runs on every onStart, which also restarts the timer after the pause in onStop.
        animator.start()
        // Each card gets the other card's listener plus the activity's listener, so a selection on
        // one card reaches both.
        leftFragment.addListeners(rightFragment.listener, listener)
        rightFragment.addListeners(leftFragment.listener, listener)
    }

    override fun onStop() {
        super.onStop()
        animator.pause()
        // Exactly the pairs added in onStart are removed, which keeps registration balanced across
        // repeated start and stop cycles.
        leftFragment.removeListeners(rightFragment.listener, listener)
        rightFragment.removeListeners(leftFragment.listener, listener)
    }

    /**
     * As a property it is initialized at construction, so it already exists when onCreate calls
     * it.
     */
    private val listener = object : SubscriptionCardFragment.Listener {
        override fun onSelected(type: SubscriptionCardFragment.Type) {
            // Any type other than LEFT maps to the right card's product.
            selectedProduct = when (type) {
                SubscriptionCardFragment.Type.LEFT -> leftFragment.product
                else -> rightFragment.product
            }
        }
    }

}
