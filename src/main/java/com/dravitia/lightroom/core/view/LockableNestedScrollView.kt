/*
 * A NestedScrollView whose touch scrolling can be switched off. When it is disabled, both touch
 * handlers return false without calling super, so the view neither scrolls nor intercepts touches
 * from its children.
 */
package com.dravitia.lightroom.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.core.widget.NestedScrollView

class LockableNestedScrollView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    NestedScrollView(context, attributeSet, defStyleAttr) {

    private var scrollable = true

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return(scrollable && super.onTouchEvent(ev))
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return(scrollable && super.onInterceptTouchEvent(ev))
    }

    fun setScrollingEnabled(enabled: Boolean) { scrollable = enabled }
}
