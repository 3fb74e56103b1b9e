/*
 * Binds one before-and-after page by decoding both images and scaling them to the pager size. The
 * before image is then cut to a chosen width, measured from its left edge. That width starts at
 * half the pager and then follows the value reported by the drag listener on ivDrag.
 */
package com.dravitia.lightroom.ui.activities.onboarding.adapter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dravitia.lightroom.core.config.onboarding.OnboardingPageConfig
import com.dravitia.lightroom.core.ext.scaleCenterCrop
import com.dravitia.lightroom.core.utils.listener.HorizontalDragTouchListener
import com.dravitia.lightroom.databinding.ItemOnboardingPageBinding

class OnboardingViewHolder(binding: ItemOnboardingPageBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val ivBefore: ImageView = binding.ivBefore
    private val ivAfter: ImageView = binding.ivAfter
    private val ivDrag: ImageView = binding.ivDrag
    private val tvTitle: TextView = binding.tvTitle
    private val tvSubtitle: TextView = binding.tvSubtitle
    private val root: ConstraintLayout = binding.root

    fun bind(config: OnboardingPageConfig, rootHeight: Int, rootWidth: Int) {
        // Kept uncropped so that each drag cuts a new width from the full image rather than from
        // an earlier crop.
        val originalBeforeBitmap = BitmapFactory.decodeResource(
            root.resources,
            config.beforeImageRes
        ).scaleCenterCrop(rootHeight, rootWidth)
        ivBefore.setImageBitmap(originalBeforeBitmap)
        ivAfter.setImageBitmap(
            BitmapFactory.decodeResource(
                root.resources,
                config.afterImageRes
            ).scaleCenterCrop(rootHeight, rootWidth)
        )
        tvTitle.setText(config.titleRes)
        tvSubtitle.setText(config.subtitleRes)
        // Starts at the middle: with a rootWidth of 1080, the before image shows its left 540
        // pixels.
        cropBeforeImage(originalBeforeBitmap, rootWidth / 2)
        ivDrag.run {
            setOnTouchListener(
                HorizontalDragTouchListener(x, y, rootWidth) {
                    cropBeforeImage(originalBeforeBitmap, it)
                }
            )
        }
    }

    /**
     * Bitmap.createBitmap throws unless draggedWidth is above zero and no wider than the bitmap.
     */
    private fun cropBeforeImage(originalBeforeBitmap: Bitmap, draggedWidth: Int) = ivBefore.run {
        layoutParams.width = draggedWidth
        setImageBitmap(
            Bitmap.createBitmap(
                originalBeforeBitmap, 0, 0, draggedWidth, originalBeforeBitmap.height
            )
        )
        // Needed so that the new width set in layoutParams is applied to the view.
        requestLayout()
    }
}
