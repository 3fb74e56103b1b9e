/*
 * Runnable that writes a bitmap to the given file as a JPEG at quality 100, so it can run off the
 * calling thread. Compression errors are logged, and the stream is flushed and closed in every
 * case.
 */
package com.obriria.screens.utils

import android.graphics.Bitmap
import com.obriria.log.Logger
import java.io.File
import java.io.FileOutputStream

class ImageSaver(private val file: File, private val bitmap: Bitmap) : Runnable {

    companion object {
        private const val TAG = "ImageSaver"
    }

    override fun run() {
        val out = FileOutputStream(file)
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        } catch (e: Exception) {
            Logger.exception("error saving file")
        } finally {
            out.flush()
            out.close()
        }
    }
}
