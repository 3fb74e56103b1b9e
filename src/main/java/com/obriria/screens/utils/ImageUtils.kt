package com.obriria.screens.utils

import android.graphics.Bitmap
import java.io.File

object ImageUtils {

    /**
     * Longest side, in pixels, of a saved photo.
     */
    private const val MAX_SIDE = 1080

    /**
     * Scales the bitmap down by the factor that brings its longest side to [MAX_SIDE] (smaller
     * images keep their size) and writes it over [path] as JPEG. An image that could not be
     * decoded (null) leaves the file as it is.
     */
    fun saveResizedBitmapWithFactor(bitmap: Bitmap?, path: String) {
        bitmap ?: return
        val factor = maxOf(bitmap.width, bitmap.height).toFloat() / MAX_SIDE
        val resized = if (factor > 1f) {
            Bitmap.createScaledBitmap(bitmap, (bitmap.width / factor).toInt(), (bitmap.height / factor).toInt(), true)
        } else {
            bitmap
        }
        ImageSaver(File(path), resized).run()
    }
}
