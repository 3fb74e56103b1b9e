/*
 * Crops images to a circle: transform hands the source to getRoundedShape at full scale, which
 * draws it into a new ARGB_8888 bitmap through a circular clip.
 */
package com.obriria.screens.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that crops the image to a circle; the source bitmap is recycled, as
 * Picasso requires when a new one is returned.
 */
class CircleTransform : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val circle = getRoundedShape(source, 1f)
        source.recycle()
        return circle
    }

    override fun key() = "circle"
}

fun getRoundedShape(scaleBitmapImage: Bitmap, scale: Float): Bitmap {
    if (scale < 0.0f || scale > 1.0f)
        throw Exception("allowable range 0.0 .. 1.0")

    val scaledWidth = scaleBitmapImage.width * scale
    val scaledHeight = scaleBitmapImage.height * scale
    val targetWidth = scaledWidth.toInt()
    val targetHeight = scaledHeight.toInt()
    val targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)

    val canvas = Canvas(targetBitmap)
    val path = Path()

    // For a 100x60 image at scale 1, the centre is (49.5, 29.5) and the radius is 30, half the
    // shorter side, so the wider sides are cut off.
    path.addCircle(
            ((scaledWidth - 1) / 2).toFloat(),
            ((scaledHeight - 1) / 2).toFloat(),
            (Math.min(scaledWidth, scaledHeight) / 2).toFloat(),
            Path.Direction.CCW)
    canvas.clipPath(path)
    val sourceRect = Rect(0, 0, scaleBitmapImage.width, scaleBitmapImage.height)
    val targetRect = Rect(0, 0, targetWidth, targetHeight)
    // The whole source is stretched onto the target rectangle, and pixels outside the clip stay
    // transparent.
    canvas.drawBitmap(scaleBitmapImage, sourceRect, targetRect, null)
    return targetBitmap
}
