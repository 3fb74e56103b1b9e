/*
 * Applies ViewConfig styling to any View, taking each property from the first config and using the
 * second only where the first is null. Text settings touch only TextViews, isEnabled drives
 * visibility, and corner radius, fill and stroke go into a GradientDrawable set as the background.
 */
package com.obriria.screens.configuration

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import com.obriria.afbilling.R
import com.obriria.screens.utils.toDp

fun View.set(from: ViewConfig, more: ViewConfig? = null) {
    val isPhablet = context.resources.getBoolean(R.bool.isPhablet)

    (from.alpha ?: more?.alpha)?.let { alpha = it }

    // Text and borders are scaled down on non-phablet screens
    (from.textSize ?: more?.textSize)?.let {
        if (this is TextView) {
            // A size of 20 stays 20 on a phablet and becomes 17 elsewhere.
            setTextSize(if (isPhablet) it else (it * 0.85).toFloat())
        }
    }

    (from.isEnabled ?: more?.isEnabled)?.let { isEnabled ->
        visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    (from.textColor ?: more?.textColor)?.let { color ->
        if (this is TextView) setTextColor(Color.parseColor(color))
    }

    (from.text ?: more?.text)?.let { text ->
        if (this is TextView) setText(text)
    }

    // Reusing an existing GradientDrawable keeps its earlier shape, color and stroke where this
    // config is null; any other background is replaced by a new drawable even when no shape
    // property is set.
    val gd = if (background is GradientDrawable) {
        background as GradientDrawable
    } else {
        GradientDrawable()
    }

    (from.cornerRadius ?: more?.cornerRadius)?.let {
        gd.shape = GradientDrawable.RECTANGLE
        gd.cornerRadius = it.toDp(context).toFloat()
    }

    (from.backgroundColor ?: more?.backgroundColor)?.let {
        gd.setColor(Color.parseColor(it))
    }

    val borderColor = (from.borderColor ?: more?.borderColor)?.let { Color.parseColor(it) }
    val borderSize = (from.borderSize ?: more?.borderSize)?.let {
        if (isPhablet) it.toDp(context).toInt() else (it.toDp(context) * 0.7).toInt()
    }

    // A stroke needs both color and width; Color.parseColor throws on an unparseable string.
    if (borderColor != null && borderSize != null) {
        gd.setStroke(borderSize, borderColor)
    }

    background = gd
}
