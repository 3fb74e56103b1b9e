package com.obriria.screens.subscription.longtimer

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the given margin on both sides of every page, so the neighbouring pages peek in.
 */
class HorizontalMarginItemDecoration(context: Context, @DimenRes horizontalMargin: Int) : RecyclerView.ItemDecoration() {
    private val marginPx = context.resources.getDimensionPixelSize(horizontalMargin)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = marginPx
        outRect.right = marginPx
    }
}
