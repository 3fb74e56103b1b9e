/*
 * A transparent MaterialCardView showing two text lines, set first from the tlFirstLine and
 * tlSecondLine XML attributes and changeable later through the two setters. Construction inflates
 * the binding without attaching, adds it as the card's child, then applies the attributes, so the
 * setters work on a ready binding.
 */
package com.dravitia.lightroom.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.google.android.material.card.MaterialCardView
import com.dravitia.lightroom.R
import com.dravitia.lightroom.databinding.ViewTwoLineButtonBinding

class TwoLineButton @JvmOverloads constructor(context: Context, private val attributeSet: AttributeSet? = null, defStyleAttr: Int = 0)
    : MaterialCardView(context, attributeSet, defStyleAttr) {

    private val binding: ViewTwoLineButtonBinding = ViewTwoLineButtonBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        setBackgroundColor(context.getColor(android.R.color.transparent))
        addView(binding.root)
        applyCustomAttributes()
    }

    /**
     * Replaces whatever the XML attribute set, since attributes are applied only once, in init.
     */
    fun setFirstLineText(text: String) {
        binding.tvFirstLine.text = text
    }

    fun setSecondLineText(text: String) {
        binding.tvSecondLine.text = text
    }

    private fun applyCustomAttributes() {
        context.theme.obtainStyledAttributes(attributeSet, R.styleable.TwoLineButton, 0, 0).also {
            try {
                binding.tvFirstLine.text = it.getString(R.styleable.TwoLineButton_tlFirstLine)
                binding.tvSecondLine.text = it.getString(R.styleable.TwoLineButton_tlSecondLine)
            } finally { it.recycle() }
        }
    }
}
