package com.obriria.screens.utils

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * Builds a GradientDrawable step by step: its shape, corner radii in px and solid colour.
 */
class AFDrawableBuilder {
    private val drawable = GradientDrawable()

    fun rectangle() = apply { drawable.shape = GradientDrawable.RECTANGLE }

    fun oval() = apply { drawable.shape = GradientDrawable.OVAL }

    fun cornerRadii(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) = apply {
        drawable.cornerRadii = listOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
            .map { it.toFloat() }.toFloatArray()
    }

    fun solidColor(color: Int) = apply { drawable.setColor(color) }

    fun build(): Drawable = drawable
}
