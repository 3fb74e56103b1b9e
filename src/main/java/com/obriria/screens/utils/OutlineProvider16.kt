/*
 * Clips a view to a rounded rectangle sized to the given bitmap, with a corner radius of 16
 * converted by toDp using the view's resources.
 */
package com.obriria.screens.utils

import android.graphics.Bitmap
import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class OutlineProvider16(private val croppedBitmap: Bitmap) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val rect = Rect(
            0, 0,
            croppedBitmap.width,
            croppedBitmap.height
        )
        outline.setRoundRect(rect, 16.toDp(view.resources).toFloat())
    }
}
