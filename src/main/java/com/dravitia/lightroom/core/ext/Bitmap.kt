package com.dravitia.lightroom.core.ext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import kotlin.math.max

/**
 Scales a 2d bitmap to a centered crop with [newWidth] and [newHeight] from the center
 */
fun Bitmap.scaleCenterCrop(
    newHeight: Int,
    newWidth: Int
): Bitmap {
    // Note height comes before width. Example: a 200x100 source into 100x100 gives scaleX 0.5 and
    // scaleY 1.0.
    val scaleX: Float = newWidth.toFloat() / width
    val scaleY: Float = newHeight.toFloat() / height
    // Taking the larger factor makes the image cover both target sides; the other side overflows
    // and is clipped.
    val scale = max(scaleX.toDouble(), scaleY.toDouble()).toFloat()

    val scaledWidth: Float = scale * width
    val scaledHeight: Float = scale * height
    // Offsets go negative to center the overflow: in the example left is -50, trimming 50 px from
    // each side.
    val left: Float = (newWidth - scaledWidth) / 2
    val top: Float = (newHeight - scaledHeight) / 2

    val targetRect = RectF(left, top, left + scaledWidth, top + scaledHeight)
    val dest = Bitmap.createBitmap(newWidth, newHeight, this.config)
    Canvas(dest).drawBitmap(this, null /*src*/, targetRect, null /*paint*/)
    return dest
}
