/*
 * Snaps a RecyclerView exactly one item past the current snap view on each fling, in the fling's
 * direction, so velocity never skips several items.
 */
package com.dravitia.lightroom.core.utils.recycler

import android.view.View

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

class CenteringSnapHelper : LinearSnapHelper() {

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val currentView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        val currentPosition = layoutManager.getPosition(currentView)
        // Vertical scrolling takes precedence when both directions are possible
        val targetPosition = when {
            layoutManager.canScrollVertically() -> when {velocityY < 0 -> currentPosition - 1; else -> currentPosition + 1 }
            layoutManager.canScrollHorizontally() -> when { velocityX < 0 -> currentPosition -1; else -> currentPosition + 1 }
            else -> RecyclerView.NO_POSITION
        }
        // Clamped to 0..itemCount-1. Flinging back from position 0 gives -1, which becomes 0. With
        // an empty list, lastPosition is -1, so the result is -1, the same as NO_POSITION.
        val lastPosition = layoutManager.itemCount - 1
        return Math.min(lastPosition, Math.max(targetPosition, 0))
    }
}
