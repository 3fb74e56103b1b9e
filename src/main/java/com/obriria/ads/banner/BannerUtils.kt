/*
 * Utilities for placing a banner container at the bottom of a screen and logging its impressions.
 * The sleep and impression helpers run work on the main thread through GlobalScope coroutines, so
 * that work is not cancelled with any activity. The lastStart field is shared state that throttles
 * impression logging across every caller. Constraints.set reserves bottom padding equal to the
 * banner height, update pins the banner view to the bottom according to its layout params type,
 * and remove detaches the container and clears that padding for roots with FrameLayout params.
 */
package com.obriria.ads.banner

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.obriria.ads.AFAdsActionTimeSaver
import com.obriria.ads.AFAdsStatusDelegate
import com.obriria.analytics.AFEvents
import com.obriria.log.Logger
import com.google.android.gms.ads.AdSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object BannerUtils {

    /**
     * Five-second window, used both as the throttle interval and as the wait before the height
     * check.
     */
    private val delay = 5_000L
    /**
     * Time in milliseconds of the last accepted call, shared by all containers; starting at 0 lets
     * the first call through.
     */
    private var lastStart = 0L

    fun sleep(delay: Long, callback: () -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            delay(delay)
            callback()
        }
    }

    // Logs at most once per delay, and only if the banner is still visible after the delay
    fun logImpressionEvent(adContainer: View, time: AFAdsActionTimeSaver, mediation: String) {
        val now = System.currentTimeMillis()
        // For example, calls at 10,000 and 13,000 ms: the second is dropped because 3,000 < 5,000,
        // and dropped calls leave lastStart unchanged.
        if (now - lastStart < delay) return
        lastStart = now
        GlobalScope.launch(Dispatchers.Main) {
            delay(delay)
            try {
                // Height is read on the main thread after the wait, so a container collapsed in
                // the meantime logs nothing.
                if (adContainer.height > 0) {
                    AFEvents.Ads.logImpressionEvent(AFEvents.Ads.AdsType.BANNER, mediation, time)
                }
            } catch (e: Exception) {
                // Failures are logged and swallowed so the coroutine ends quietly.
                Logger.exception(e)
            }
        }
    }

    object Constraints {

        fun set(ads: AFAdsStatusDelegate, adSize: AdSize, root: View, decorView: View?, bannerActivity: AppCompatActivity?) {
            if (decorView != null && bannerActivity != null) {
                // The cast throws if ads.activity is not a Context.
                val heightInPixel = adSize.getHeightInPixels(ads.activity as Context)
                // Only the bottom padding is replaced, so the root's content ends above the
                // banner.
                root.setPaddingRelative(root.paddingStart, root.paddingTop, root.paddingEnd, heightInPixel)
            }
        }

        fun update(rootView: View, adViewId: Int, lp: ViewGroup.LayoutParams) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Layout params of any other type get only the width and height set above.
            when (lp) {
                is LinearLayout.LayoutParams -> {
                    lp.gravity = Gravity.BOTTOM
                }
                is FrameLayout.LayoutParams -> {
                    lp.gravity = Gravity.BOTTOM
                }
                is RelativeLayout.LayoutParams -> {
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
                is GridLayout.LayoutParams -> {
                    lp.setGravity(Gravity.BOTTOM)
                }
                is ConstraintLayout.LayoutParams -> {
                    val set = ConstraintSet()
                    // Matching params imply the root must be a ConstraintLayout, otherwise this
                    // cast throws.
                    val layout = rootView as ConstraintLayout
                    // Cloning keeps the root's existing constraints so that only the banner's
                    // edges change.
                    set.clone(layout)
                    set.connect(adViewId, ConstraintSet.BOTTOM, rootView.id, ConstraintSet.BOTTOM, 0)
                    set.connect(adViewId, ConstraintSet.LEFT, rootView.id, ConstraintSet.LEFT, 0)
                    set.connect(adViewId, ConstraintSet.RIGHT, rootView.id, ConstraintSet.RIGHT, 0)
                    set.applyTo(layout)
                }
                is CoordinatorLayout.LayoutParams -> {
                    lp.gravity = Gravity.BOTTOM
                }
            }
        }

        fun remove(root: ViewGroup, adContainer: View) {
            // Removes the container from whatever parent holds it, and does nothing if it is
            // already detached.
            adContainer.parent?.let { (it as ViewGroup).removeView(adContainer) }
            // Checks the root's own layout params, which reflect its parent's type, and resets
            // only the bottom padding set earlier.
            when (root.layoutParams) {
                is FrameLayout.LayoutParams -> root.setPaddingRelative(root.paddingStart, root.paddingTop, root.paddingEnd, 0)
            }
        }
    }
}
