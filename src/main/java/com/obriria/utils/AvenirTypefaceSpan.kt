package com.obriria.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * Avenir custom type face span
 * Class that shows how to use a compat text span to apply custom fonts instead of standard
 * android stand alone delivered fonts
 */
class AvenirTypefaceSpan(family: String, private val newType: Typeface) : TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }

    private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
        val oldStyle: Int
        val old = paint.typeface
        // A paint with no typeface is treated as NORMAL style.
        if (old == null) {
            oldStyle = 0
        } else {
            oldStyle = old.style
        }
        // Style bits the old typeface had but tf lacks are faked. For example, old BOLD_ITALIC (3)
        // with tf BOLD (1) leaves ITALIC (2).
        val fake = oldStyle and tf.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }

        if (fake and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }

        paint.typeface = tf
    }
}
