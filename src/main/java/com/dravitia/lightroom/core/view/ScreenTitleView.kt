/*
 * A LinearLayout that inflates a title and subtitle layout and fills both texts from the stvTitle
 * and stvSubtitle XML attributes. The binding is inflated without attaching, then added explicitly
 * in init before attributes are read.
 */
package com.dravitia.lightroom.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.dravitia.lightroom.R
import com.dravitia.lightroom.databinding.ViewScreenTitleBinding

class ScreenTitleView @JvmOverloads constructor(context: Context, private val attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attributeSet, defStyleAttr) {

    private val binding: ViewScreenTitleBinding = ViewScreenTitleBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
        applyCustomAttributes()
    }

    private fun applyCustomAttributes() {
        // A missing attribute yields null, which leaves that text empty. The TypedArray is
        // recycled even if setting text throws.
        context.theme.obtainStyledAttributes(attributeSet, R.styleable.ScreenTitleView, 0, 0).also {
            try {
                binding.tvTitle.text = it.getString(R.styleable.ScreenTitleView_stvTitle)
                binding.tvSubtitle.text = it.getString(R.styleable.ScreenTitleView_stvSubtitle)
            } finally { it.recycle() }
        }
    }
}
