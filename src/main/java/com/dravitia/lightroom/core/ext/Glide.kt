/*
 * Loads an image URL into this ImageView with Glide, using the view's context, and returns Glide's
 * view target.
 */
package com.dravitia.lightroom.core.ext

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget

fun ImageView.loadImage(url: String): ViewTarget<ImageView, Drawable> {
    return Glide.with(this.context)
        .load(url)
        .into(this)
}
