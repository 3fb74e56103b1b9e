package com.obriria.screens.utils

import android.animation.ObjectAnimator
import android.view.View

object AnimationFactory {
    /**
     * Fades the view from its current alpha to the given one in 300 ms; the animation is started
     * here.
     */
    fun alphaAnimator(view: View, alpha: Float): ObjectAnimator =
        ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, alpha).setDuration(300).apply { start() }
}
