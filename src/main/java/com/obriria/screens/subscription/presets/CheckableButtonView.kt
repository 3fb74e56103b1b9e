/*
 * A radio-style option row that inflates its own layout and takes its title, subtitle and check
 * state from XML attributes, which callers can change later. setChecked changes the radio icon,
 * the background and the flag that getIsChecked reports, all in one call. toggle can only move an
 * unchecked row to checked.
 */
package com.obriria.screens.subscription.presets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obriria.afbilling.R

class CheckableButtonView @JvmOverloads constructor(
    context: Context,
    private val attributeSet: AttributeSet? = null,
    defStyle: Int = 0) :
    ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * This flag changes only inside setChecked, at the same time as the icon and background it
     * describes.
     */
    private var isChecked = false

    init {
        // The layout has to be inflated first, because the setters look up their child views by id
        // inside it.
        LayoutInflater.from(context).inflate(R.layout.view_checkable_button, this, true)
        applyCustomAttributes()
    }

    private fun applyCustomAttributes() {
        val ty = context.theme.obtainStyledAttributes(attributeSet, R.styleable.CheckableButtonView, 0, 0)
        try {
            setTitle(ty.getString(R.styleable.CheckableButtonView_textTitle))
            setSubtitle(ty.getString(R.styleable.CheckableButtonView_textSubtitle))
            setChecked(ty.getBoolean(R.styleable.CheckableButtonView_checked, false))
        } finally {
            // Because this runs in finally, the attribute array is recycled even if one of the
            // setters throws.
            ty.recycle()
        }
    }

    fun setTitle(textTitle: String?) {
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = textTitle
        tvTitle.visibility = if(tvTitle.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setSubtitle(textSubtitle: String?) {
        val tvSubtitle = findViewById<TextView>(R.id.tvSubtitle)
        tvSubtitle.text = textSubtitle
        tvSubtitle.visibility = if(textSubtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun toggle() {
        if (!isChecked) setChecked(!isChecked)
    }

    fun setChecked(checked: Boolean) {
        findViewById<ImageView>(R.id.ivCheck).setImageResource(if(checked) R.drawable.ic_radio_checked else R.drawable.ic_radio)
        // Background resource 0 clears the background, so an unchecked row has none.
        findViewById<ConstraintLayout>(R.id.container).setBackgroundResource(if(checked) R.drawable.bg_checkable_button_checked else 0)
        isChecked = checked
    }

    fun getIsChecked(): Boolean = isChecked
}
