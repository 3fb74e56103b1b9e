/*
 * Picasso transformation that scales a bitmap down to a maximum size while keeping its aspect
 * ratio.
 */
package com.obriria.utils

import android.graphics.Bitmap
import com.squareup.picasso.Transformation

/**
 * Bitmap custom transform
 */
class BitmapTransform(private val maxWidth: Int, private val maxHeight: Int) : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val width: Int
        val height: Int
        // Wider images take maxWidth, and all others take maxHeight; e.g. 2000x1000 with maxWidth
        // 500 becomes 500x250.
        if (source.width > source.height) {
            width = maxWidth
            height = (width * (source.height.toDouble() / source.width)).toInt()
        } else {
            height = maxHeight
            width = (height * (source.width.toDouble() / source.height)).toInt()
        }
        val result = Bitmap.createScaledBitmap(source, width, height, false)
        // The source is recycled only when a new bitmap was created.
        if (result != source) source.recycle()

        return result
    }

    override fun key() = "${maxWidth}x$maxHeight"
}
