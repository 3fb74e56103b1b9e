/*
 * Lottie view that always measures itself square, taking its height from whatever width the normal
 * measure pass produced.
 */
package com.obriria.watertracking

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

class SquareLottieAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LottieAnimationView(context, attrs, defStyle) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height spec is ignored, so a 120px-wide result becomes 120x120.
        val width = measuredWidth
        setMeasuredDimension(width, width)
    }


}
