package com.obriria.presentation.helpers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.obriria.afbilling.R

/**
 * App bar behavior that lets the fully expanded bar be pulled further down while the content is at
 * its top: the toolbar background image grows with the pull (up to half the bar's height) and
 * springs back when the touch scroll ends. Until setParentRealHeight gives the bar's height it acts
 * as the plain AppBarLayout.Behavior.
 */
class AppBarLayoutOverScrollViewBehavior(context: Context?, attrs: AttributeSet?) :
    AppBarLayout.Behavior(context, attrs) {

    private var parentRealHeight = 0
    private var overScroll = 0

    fun setParentRealHeight(height: Int) {
        parentRealHeight = height
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        val image = child.findViewById<View>(R.id.activityBaseCollapsingToolbarBackground)
        if (image != null && parentRealHeight > 0 && type == ViewCompat.TYPE_TOUCH && topAndBottomOffset == 0 &&
            !target.canScrollVertically(-1) && (dy < 0 || overScroll > 0)
        ) {
            overScroll = (overScroll - dy).coerceIn(0, parentRealHeight / 2)
            val scale = 1f + overScroll.toFloat() / parentRealHeight
            image.scaleX = scale
            image.scaleY = scale
            consumed[1] = dy
        } else {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, abl: AppBarLayout, target: View, type: Int) {
        if (overScroll > 0) {
            overScroll = 0
            abl.findViewById<View>(R.id.activityBaseCollapsingToolbarBackground)?.animate()?.scaleX(1f)?.scaleY(1f)?.start()
        }
        super.onStopNestedScroll(coordinatorLayout, abl, target, type)
    }
}
