package com.obriria.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even [margin] (pixels) around the items of a list laid out in [columns] columns: at the outer
 * edges and between neighbours.
 */
class RecyclerViewMargin(private val margin: Int, private val columns: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildLayoutPosition(view)
        val column = position % columns
        outRect.left = margin - column * margin / columns
        outRect.right = (column + 1) * margin / columns
        if (position < columns) {
            outRect.top = margin
        }
        outRect.bottom = margin
    }
}
