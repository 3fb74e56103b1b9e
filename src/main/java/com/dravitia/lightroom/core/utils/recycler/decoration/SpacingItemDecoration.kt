/*
 * Adds fixed item margins in a linear RecyclerView. The leading-edge spacing applies only to the
 * first item, while the other three sides apply to every item, so the gap between neighbours
 * equals the trailing value alone.
 */
package com.dravitia.lightroom.core.utils.recycler.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val startSpacing: Int = 0,
    private val topSpacing: Int = 0,
    private val endSpacing: Int = 0,
    private val bottomSpacing: Int = 0,
    private val orientation: Int = LinearLayoutManager.VERTICAL
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Any orientation value other than these two constants leaves the offsets as super set
        // them, all zero.
        when(orientation) {
            LinearLayoutManager.HORIZONTAL -> {
                when(parent.getChildAdapterPosition(view)) {
                    // Only adapter position 0 gets the start gap. Other items keep the zero left
                    // offset from super.
                    0 -> { outRect.left = startSpacing }
                }
                outRect.top = topSpacing
                outRect.bottom = bottomSpacing
                outRect.right = endSpacing
            }

            LinearLayoutManager.VERTICAL -> {
                when(parent.getChildAdapterPosition(view)) {
                    0 -> { outRect.top = topSpacing }
                }
                outRect.left = startSpacing
                outRect.right = endSpacing
                outRect.bottom = bottomSpacing
            }
        }
    }
}
