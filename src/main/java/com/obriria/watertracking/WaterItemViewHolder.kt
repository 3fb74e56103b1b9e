/*
 * Binds a WaterItem to a square Lottie view. The item's state and the device night mode pick a raw
 * animation, which loads asynchronously and plays once ready. Clicks and animation start and end
 * events go to callbacks supplied by the adapter, which counts the animations in flight. Each bind
 * replaces the click listener and the animator listeners, so callbacks do not stack when a
 * recycled holder is rebound.
 */
package com.obriria.watertracking

import android.animation.Animator
import android.content.res.Configuration
import android.view.View
import androidx.annotation.RawRes
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.obriria.afbilling.R
import com.obriria.sizefactor.SizeFactorViewHolder

class WaterItemViewHolder(itemView: View) : SizeFactorViewHolder(itemView) {

    /**
     * Looked up once per holder and reused across binds; the item_water layout must provide this
     * id.
     */
    private val waterView = itemView.findViewById<SquareLottieAnimationView>(R.id.water_lottie)

    fun bind(
        item: WaterItem,
        onAnimationStartListener: () -> Unit,
        onAnimationEndListener: () -> Unit,
        onWaterItemClick: () -> Unit
    ) {
        val context = waterView.context
        // The when is exhaustive over the sealed class, so a new state fails to compile until it
        // gets a resource pair here.
        val lottieRawRes = when (item.state) {
            WaterItemState.AquaMarkStaticEmpty -> getResourceForColorMode(R.raw.aqua_mark_static_empty, R.raw.aqua_mark_static_empty_dm)
            WaterItemState.AquaMarkStatic -> getResourceForColorMode(R.raw.aqua_mark_static, R.raw.aqua_mark_static_dm)
            WaterItemState.AquaPlusInLR -> getResourceForColorMode(R.raw.aqua_plus_in_lr, R.raw.aqua_plus_in_lr_dm)
            WaterItemState.AquaPlusOutLROverlap -> getResourceForColorMode(R.raw.aqua_plus_out_lr_overlap, R.raw.aqua_plus_out_lr_overlap_dm)
            WaterItemState.AquaPlusInRLWithFilled -> getResourceForColorMode(R.raw.aqua_plus_in_rl_with_filled, R.raw.aqua_plus_in_rl_with_filled_dm)
            WaterItemState.AquaPlusOutRL -> getResourceForColorMode(R.raw.aqua_plus_out_rl, R.raw.aqua_plus_out_rl_dm)
            WaterItemState.AquaPlus -> getResourceForColorMode(R.raw.aqua_plus, R.raw.aqua_plus_dm)
            WaterItemState.AquaMarkIn -> getResourceForColorMode(R.raw.aqua_mark_in, R.raw.aqua_mark_in_dm)
            WaterItemState.AquaMarkOut -> getResourceForColorMode(R.raw.aqua_mark_out, R.raw.aqua_mark_out_dm)
        }

        // onResult runs only after a successful load, so the composition is set, and playback with
        // its start and end callbacks begins, only once the asset arrives.
        LottieCompositionFactory.fromRawRes(
            context,
            lottieRawRes
        ).addListener(object : LottieListener<LottieComposition> {
            override fun onResult(composition: LottieComposition) {
                waterView.setComposition(composition)
                waterView.playAnimation()
            }
        })

        waterView.setOnClickListener {
            onWaterItemClick()
        }
        // Only start and end are passed on, and they drive the adapter's running-animation count.
        // The previous bind's listener is removed first, so a rebound holder reports once.
        waterView.removeAllAnimatorListeners()
        waterView.addAnimatorListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                onAnimationEndListener()

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {
                onAnimationStartListener()

            }

        })
    }

    @RawRes
    fun getResourceForColorMode(@RawRes lightRes: Int, @RawRes darkRes: Int): Int {
        val nightModeFlags = waterView.context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK

        return when (nightModeFlags) {
            Configuration.UI_MODE_NIGHT_YES -> darkRes
            else -> lightRes
        }
    }
}
