/*
 * Cross-fades two views as an AppBarLayout scrolls. At full collapse, the collapsed view fades in
 * and the expanded one fades out. The reverse fade runs on the first offset change after leaving
 * that state.
 */
package com.obriria.screens.subscription.longtimer

import android.content.Context
import android.view.View
import com.obriria.screens.utils.AnimationFactory
import com.google.android.material.appbar.AppBarLayout

class TimerTitleOffsetChangedListener(
    private val context: Context,
    private val collapsedViev: View,
    private val expandedViev: View,
) : AppBarLayout.OnOffsetChangedListener {
    private var scrollRange: Int = 0
    /**
     * Ensures the reverse fade runs only once after leaving collapse, not on every offset change.
     */
    private var isShow: Boolean = false

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        scrollRange = appBarLayout.totalScrollRange

        when {
            // The offset is zero or negative, so this matches only at full collapse, e.g. range
            // 300 with offset -300.
            scrollRange + verticalOffset == 0 -> {
                AnimationFactory.alphaAnimator(expandedViev, 0f)
                AnimationFactory.alphaAnimator(collapsedViev, 1f)
                isShow = true
            }
            isShow -> {
                AnimationFactory.alphaAnimator(expandedViev, 1f)
                AnimationFactory.alphaAnimator(collapsedViev, 0f)

                isShow = false
            }
        }
    }
}
