/*
 * Binds one preset row (title, before and after images, and an open-or-get button) and reports
 * user actions to the listener as PackDetailsAction values. A long press on the after image sets a
 * pressed flag, changes that image's alpha, hides the hint and asks to disable scrolling. The
 * touch listener clears the flag again on release or cancel.
 */
package com.dravitia.lightroom.ui.presets.details.adapter

import android.view.MotionEvent
import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.dravitia.lightroom.R
import com.dravitia.lightroom.core.ext.loadImage
import com.dravitia.lightroom.core.ext.toAlphaFloat
import com.dravitia.lightroom.databinding.ItemPresetBinding
import com.dravitia.lightroom.domain.dto.PresetDto

class PresetViewHolder(
    private val binding: ItemPresetBinding,
    private val actionListener: (PackDetailsAction) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by the long-press listener and cleared by the touch listener, so a release is only
     * reported after a hold began.
     */
    private var isPresetImageLongPressed = false

    private val imageHoldListener = View.OnLongClickListener {
        setPresetImageLongPressed(true)
        true
    }

    private val imageTouchListener = View.OnTouchListener { v, event ->
        v.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            if (isPresetImageLongPressed) setPresetImageLongPressed(false)
        }
        return@OnTouchListener false
    }

    private fun setPresetImageLongPressed(value: Boolean) {
        isPresetImageLongPressed = value
        binding.ivPresetAfter.alpha = value.toAlphaFloat()
        // HideHint is sent only on the first hold while the hint shows; later holds find the hint
        // invisible and skip this.
        if (binding.tvTapAndHoldToSee.isVisible && isPresetImageLongPressed) {
            binding.tvTapAndHoldToSee.isVisible = false
            actionListener(PackDetailsAction.HideHint)
        }
        // Sent on both press and release, so the listener receives true and then false for each
        // hold.
        actionListener(PackDetailsAction.NeedToDisableScroll(isPresetImageLongPressed))
    }

    /**
     * With the defaults, the row shows no hint and the button reads Open.
     */
    fun bind(preset: PresetDto, showPopup: Boolean = false, isPaid: Boolean = false) {
        binding.apply {
            tvTapAndHoldToSee.isVisible = showPopup
            tvPresetTitle.text = preset.title
            ivPresetBefore.loadImage(preset.imageBeforeUrl)
            btnOpenOrGet.text = btnOpenOrGet.context.getString(
                if (isPaid) R.string.get_preset
                else R.string.open
            )
            btnOpenOrGet.setOnClickListener {
                actionListener(PackDetailsAction.OpenPreset(preset))
            }

            ivPresetAfter.loadImage(preset.imageAfterUrl)
            ivPresetAfter.setOnLongClickListener(imageHoldListener)
            ivPresetAfter.setOnTouchListener(imageTouchListener)
        }
    }
}
