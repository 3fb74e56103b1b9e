/*
 * Drags a view along the x axis only, keeping its center within rootWidth. ACTION_DOWN starts a
 * drag and records the touch x, MOVE shifts the view by the finger's offset from that point, UP
 * stores the resting position, and CANCEL restores the last stored one. Each clamp reports the
 * view's center x through onDragged.
 */
package com.dravitia.lightroom.core.utils.listener

import android.view.MotionEvent
import android.view.View

class HorizontalDragTouchListener(
    private var lastX: Float,
    private var lastY: Float,
    private val rootWidth: Int,
    private val onDragged: (Int) -> Unit
) : View.OnTouchListener {

    private var deltaX = 0f

    private var isDragging = false

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                if(isDragging.not()) {
                    isDragging = true
                    // Touch x is relative to the view, so the grab point stays under the finger as
                    // the view moves.
                    deltaX = event.x
                    return true
                }
            }

            MotionEvent.ACTION_UP -> {
                if(isDragging) {
                    isDragging = false
                    lastX = view.x
                    lastY = view.y
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if(isDragging) {
                    // Example: grabbed at x 40, the finger now at 55 in view coordinates, so the
                    // view moves 15 px right.
                    view.x = view.x + (event.x - deltaX)
                    view.y = view.y
                    correct(view)
                    return true
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                if(isDragging) {
                    view.x = lastX
                    view.y = lastY
                    correct(view)
                    isDragging = false
                    return true
                }
            }
        }
        return false
    }

    // Keeps the view's center within the root's width and reports that center.
    private fun correct(view: View) {
        if (view.x < 0f - (view.width / 2)) view.x = 0f - (view.width / 2)
        if (view.x > rootWidth - (view.width / 2)) view.x = rootWidth.toFloat() - (view.width / 2)
        onDragged.invoke(view.x.toInt() + view.width / 2)
    }
}
