/*
 * Picasso transformation that redraws a bitmap as a rounded rectangle inset by margin on each
 * side, leaving the corners and margin transparent. The key includes both parameters, so each
 * setting is cached separately.
 */
package com.obriria.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Rounded transformation for android
 */
class RoundedTransformation(private val radius: Int, private val margin: Float)
    : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val paint = Paint()
        paint.isAntiAlias = true
        // The source becomes a shader, so drawing the rounded rect paints the source's pixels in
        // place instead of scaling them.
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        val output = Bitmap.createBitmap(source.width, source.height,
                Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val rect = getRect(source)

        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)

        if (source != output) {
            source.recycle()
        }

        return output
    }

    private fun getRect(bitmap: Bitmap): RectF {
        // E.g. a 100x80 bitmap with margin 4 gives the rect (4,4)-(96,76).
        return RectF(margin, margin, bitmap.width - margin, bitmap.height - margin)
    }

    override fun key(): String {
        return "rounded(radius=$radius, margin=$margin)"
    }
}
