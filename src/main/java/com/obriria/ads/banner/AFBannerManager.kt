/*
 * Builds one banner ad, an AdView inside a ScrollView container, when the manager is created, and
 * attaches that container to the content view of activities that implement AFBannerAdsActivity.
 * requestBanner is the main step. It runs again after the container's first layout, after a
 * successful load or a no-fill failure, and when AFStoreManager reports a subscription state that
 * differs from ads.isPremium(). While subscribed, the container is hidden and its constraints are
 * removed instead of being attached. The subscription listener is registered only while the app
 * process is in the foreground.
 */
package com.obriria.ads.banner

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.obriria.ads.AFAdsActionTimeSaver
import com.obriria.ads.AFAdsStatusDelegate
import com.obriria.analytics.AFEvents
import com.obriria.analytics.AFEvents.Ads.AdsType
import com.obriria.billing.AFStoreManager
import com.obriria.log.Logger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class AFBannerManager(internal val ads: AFAdsStatusDelegate) {
    internal var adView: AdView? = null
    internal var adContainer: ScrollView? = null

    private var mBannerBackgroundColor: Int? = null
    private var mBannerBackgroundDrawable: Drawable? = null
    private var rootView: ViewGroup? = null
    private var decorView: ViewGroup? = null
    /**
     * Screen reads ads.activity at construction, so ads.activity must already be non-null when the
     * manager is created.
     */
    private val screen = Screen(ads.activity!!)
    private val time = AFAdsActionTimeSaver()
    internal var bannerActivity: AppCompatActivity? = null

    /**
     * Recomputed on every call from screen.width truncated to Int, with a fixed height of 50.
     */
    fun adSize(): AdSize = AdSize(screen.width.toInt(), 50)

    /**
     * This value goes through ContextCompat.getColor in requestBanner, so it must be a color
     * resource id, not a packed color value. If both overloads were called, the color wins over
     * the drawable.
     */
    fun initBannerBackground(bannerBackgroundColor: Int) {
        mBannerBackgroundColor = bannerBackgroundColor
    }

    fun initBannerBackground(bannerBackgroundDrawable: Drawable) {
        mBannerBackgroundDrawable = bannerBackgroundDrawable
    }

    fun requestBanner(activity: AppCompatActivity?) {
        // The activity is stored before the type check, so later layout and ad callbacks reuse it
        // even when it is not an AFBannerAdsActivity; they then only log and return.
        bannerActivity = activity

        if (activity !is AFBannerAdsActivity) {
            Logger.logAd("Ad is not visible. Activity is not instance of AFBannerAdsActivity")
            return
        }

        decorView = activity.findViewById(android.R.id.content)

        // The container is null when the banner id was null or empty, and then nothing is shown.
        adContainer?.let {
            val color: (Int) -> Int = { color -> ContextCompat.getColor(ads.activity!!, color) }

            when {
                mBannerBackgroundColor != null -> it.setBackgroundColor(color(mBannerBackgroundColor!!))
                mBannerBackgroundDrawable != null -> it.background = mBannerBackgroundDrawable
                else -> it.setBackgroundColor(color(android.R.color.black))
            }

            // rootView becomes the first ViewGroup child of the content view. If there is none,
            // the previously stored rootView is kept.
            decorView?.apply {
                (0 until this.childCount)
                    .map { this.getChildAt(it) }
                    .firstOrNull { it is ViewGroup }
                    ?.let { this@AFBannerManager.rootView = it as ViewGroup }
            }

            if (rootView == null || adView == null) return

            // A null subscription state counts as not subscribed.
            if (AFStoreManager.actualIsSubs == true) {
                it.visibility = View.GONE
                BannerUtils.Constraints.remove(rootView!!, it)
                return
            }

            loadAd(decorView!!, rootView!!)

            it.visibility = View.VISIBLE
        }
    }

    fun removeBanner(activity: AppCompatActivity) {
        if (activity !is AFBannerAdsActivity) return

        // rootView!! throws if no ViewGroup child was found now and none was stored earlier.
        decorView = activity.findViewById(android.R.id.content)

        (0 until (decorView?.childCount ?: 0))
            .map { decorView?.getChildAt(it) }
            .firstOrNull { it is ViewGroup }
            ?.let { rootView = it as ViewGroup }

        // Without a container (the banner id was null or empty) there is no banner to remove.
        adContainer?.let { BannerUtils.Constraints.remove(rootView!!, it) }
    }

    private fun initBanner(applicationContext: Context, bannerId: String?) {
        bannerId?.let {
            if (it != "") {
                // Detaches any earlier AdView and its listener before new ones are created.
                clear()

                adContainer = ScrollView(applicationContext)
                adView = AdView(applicationContext)
                // The 50-high ad size is converted to pixels for this context, and the AdView
                // fills the container's width at that height.
                val heightInPixels = adSize().getHeightInPixels(applicationContext)
                adContainer?.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, heightInPixels)

                adContainer?.apply {
                    // On the container's first global layout, requestBanner runs again with the
                    // stored activity, so the banner is placed once views have sizes.
                    viewTreeObserver?.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            requestBanner(bannerActivity)
                            adView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        }
                    })

                    id = View.generateViewId()
                }

                adView?.apply {
                    id = View.generateViewId()
                    adSize = this@AFBannerManager.adSize()
                    adUnitId = it
                    loadAd(ads.request)
                }

                // The same time saver is passed to the request, impression, failure and click
                // events.
                AFEvents.Ads.logRequestEvent(AdsType.BANNER, time)
                adView?.adListener = callback
            }
        }
    }

    /**
     * Despite its name, this only attaches the container. It does nothing if the container is
     * already in this decorView and detaches it from any other parent first, for example when
     * moving from one activity's content view to another's, because a view can have only one
     * parent.
     */
    private fun loadAd(decorView: ViewGroup, rootView: ViewGroup) {
        if (adContainer?.parent == null) {
            addBannerToLayout(rootView, decorView)
        } else {
            if (adContainer?.parent != decorView) {
                (adContainer?.parent as? ViewGroup)?.removeView(adContainer)
                addBannerToLayout(rootView, decorView)
            }
        }
    }

    private fun addBannerToLayout(rootView: ViewGroup, decorView: ViewGroup) {
        decorView.addView(adContainer)

        // Constraints are set only for a FrameLayout-parented root, and only after the container
        // has been measured, so its height is known.
        if (rootView.layoutParams is FrameLayout.LayoutParams) {
            adContainer?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    adContainer?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    BannerUtils.Constraints.set(ads, adSize(), rootView, decorView, bannerActivity)
                    Logger.logAd("adContainer height: ${adContainer!!.height} px")
                }
            })
        }

        // The container's params are passed into the root's constraint update together with the
        // AdView id, then reassigned so the view lays out again.
        adContainer?.layoutParams?.let { params ->
            BannerUtils.Constraints.update(rootView, adView!!.id, params)
            adContainer?.layoutParams = params
        }
    }

    /**
     * Dropping the listener stops an old AdView from triggering requestBanner or logging events.
     */
    fun clear() {
        adContainer?.removeAllViews()
        adView?.adListener = null
    }

    private val callback = object : AdListener() {
        override fun onAdLoaded() {
            requestBanner(bannerActivity)

            BannerUtils.logImpressionEvent(
                    adContainer!!,
                    time,
                    if (adView?.mediationAdapterClassName != null) adView!!.mediationAdapterClassName else "Undefined"
            )
        }

        override fun onAdFailedToLoad(errorCode: Int) {
            // Only a no-fill result runs requestBanner again; every error code, including no fill,
            // is logged below.
            if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                requestBanner(bannerActivity)
            }

            AFEvents.Ads.logFailedEvent(AdsType.BANNER, adView!!.mediationAdapterClassName, errorCode, time)
        }

        override fun onAdLeftApplication() {
            AFEvents.Ads.logClickEvent(AdsType.BANNER, adView!!.mediationAdapterClassName, time)
        }
    }

    /**
     * Runs only when the reported state disagrees with ads.isPremium() and a banner has both an
     * activity and a container.
     */
    private val isSubsObserver = { isSubs: Boolean ->
        if (ads.isPremium() != isSubs && bannerActivity != null && adContainer != null) {
            requestBanner(bannerActivity)
        }
    }

    /**
     * Uses process-wide lifecycle events: ON_START fires when the first activity starts and
     * ON_STOP when the app goes to the background.
     */
    private val observer = object : LifecycleObserver  {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onMoveToForeground() {
            AFStoreManager.addIsSubsListener(isSubsObserver)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onMoveToBackground() {
            AFStoreManager.removeIsSubsListener(isSubsObserver)
        }
    }

    init {
        // The banner id is resolved from the device configuration, so ads.configuration must be
        // non-null at construction.
        initBanner(ads.activity!!, ads.configuration!!.getDeviceBannerId(ads.activity!!))
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }
}
