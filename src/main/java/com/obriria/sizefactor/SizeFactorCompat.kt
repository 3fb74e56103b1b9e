/*
 * Rescales a view tree so that layouts written for a fixed reference screen keep the same share of
 * the screen width on any device. Each size is converted from device pixels to dp or sp with the
 * device density, back to pixels with the reference density, and then multiplied by sizeFactor.
 * Views are tagged once scaled, so repeated runs leave them alone; runSizeFactorForActivity waits
 * for the first layout, while runSizeFactor scales at once.
 */
package com.obriria.sizefactor

import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import com.obriria.afbilling.R
import kotlin.math.roundToInt

/**
 * Scales view sizes, margins, translations and text sizes relative to a reference screen width.
 */
class SizeFactorCompat(private val context: Context) {
    private val pixelDisplayMetrics = DisplayMetrics()

    /**
     * Use this to get [sizeFactor] for calculating layout/text parameters manually.
     */
    val sizeFactor: Float by lazy {
        // This is lazy, so the reference width from init is already set when it runs. For example,
        // a 1080-px-wide device divided by the reference width (2.5062501 * 375).toInt() = 939
        // gives about 1.150.
        val width = context.resources.displayMetrics.widthPixels.toFloat()
        width / pixelDisplayMetrics.widthPixels
    }

    /**
     * When false, runSizeFactor does nothing, so views keep their inflated sizes.
     */
    var isEnabled: Boolean = true

    private var isAnyResize: Boolean = false

    fun runSizeFactorForActivity(rootView: View) {
        //Runs once, after the first layout pass
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                runSizeFactor(rootView)
                rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    fun runSizeFactor(rootView: View) {
        if (isEnabled) {
            setSizeFactorForTree(rootView)
            // Changed layout params take effect only on the next layout pass, which this requests.
            rootView.requestLayout()
            isAnyResize = true
        }
    }

    init {
        //Reference screen: 375x667 dp
        pixelDisplayMetrics.density = 2.5062501f
        pixelDisplayMetrics.densityDpi = 401
        pixelDisplayMetrics.heightPixels = (pixelDisplayMetrics.density * 667).toInt()
        pixelDisplayMetrics.widthPixels = (pixelDisplayMetrics.density * 375).toInt()
        pixelDisplayMetrics.scaledDensity = pixelDisplayMetrics.density
        pixelDisplayMetrics.xdpi = 442.451f
        pixelDisplayMetrics.ydpi = 443.345f
    }

    private fun setSizeFactorForTree(view: View) {
        setSizeFactor(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val v = view.getChildAt(i)
                setSizeFactorForTree(v)
            }
        }
    }

    private fun setSizeFactor(view: View) {
        // The tag marks a view as already scaled; without it, a second call would multiply its
        // sizes by sizeFactor again.
        val sizeFactorState: Boolean = (view.getTag(R.string.size_factor_key)) as? Boolean ?: false
        if (sizeFactorState) {
            return
        }

        val params = view.layoutParams
        val marginLayoutParams = params as? ViewGroup.MarginLayoutParams
        // Views whose params carry no margins get no size, margin or translation scaling, only the
        // text step below.
        if (marginLayoutParams != null) {
            //Width and height
            print(marginLayoutParams, view, "before: ")
            marginLayoutParams.width = getWidthOrHeight(marginLayoutParams.width)
            marginLayoutParams.height = getWidthOrHeight(marginLayoutParams.height)

            //Margins
            marginLayoutParams.marginStart =
                (pxToDp(marginLayoutParams.marginStart).dpToPixelPx() * sizeFactor).toInt()
            // Margins are truncated by toInt. For example, 16dp on a density-3 device (48 px) with
            // factor 1.150 becomes 16 * 2.5062501 * 1.150 ≈ 46.1, stored as 46.
            marginLayoutParams.marginEnd =
                (pxToDp(marginLayoutParams.marginEnd).dpToPixelPx() * sizeFactor).toInt()
            marginLayoutParams.topMargin =
                (pxToDp(marginLayoutParams.topMargin).dpToPixelPx() * sizeFactor).toInt()
            marginLayoutParams.bottomMargin =
                (pxToDp(marginLayoutParams.bottomMargin).dpToPixelPx() * sizeFactor).toInt()
            marginLayoutParams.leftMargin =
                (pxToDp(marginLayoutParams.leftMargin).dpToPixelPx() * sizeFactor).toInt()
            marginLayoutParams.rightMargin =
                (pxToDp(marginLayoutParams.rightMargin).dpToPixelPx() * sizeFactor).toInt()

            //Translation
            view.translationX = pxToDp(view.translationX).dpToPixelPx() * sizeFactor
            view.translationY = pxToDp(view.translationY).dpToPixelPx() * sizeFactor
            print(marginLayoutParams, view, "after: ")
        }
        //Text size
        if (view is TextView) {
            // textSize is in pixels; it goes to sp through the device scaledDensity, back through
            // the reference one, is scaled, and is set as raw pixels so no further density is
            // applied.
            view.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (pxToSp(view.textSize).spToPixelPx() * sizeFactor)
            )
        }
        view.setTag(R.string.size_factor_key, true)
    }

    fun print(view: View, title: String) {
        val params = view.layoutParams
        val marginLayoutParams = params as? ViewGroup.MarginLayoutParams
        // Logs each descendant that has margin params, adding "->" to the title for each level of
        // depth.
        marginLayoutParams?.let { print(marginLayoutParams, view, title) }

        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val v = view.getChildAt(i)
                print(v, "$title->")
            }
        }
    }

    private fun print(params: ViewGroup.MarginLayoutParams, item: View, title: String) {
        // Views without an id, or whose id has no resource entry, throw here and are logged as
        // "empty".
        val name = try {
            item.resources.getResourceEntryName(item.id)
        } catch (e: Exception) {
            "empty"
        }

        Log.d(
            "SIZE_FACTOR",
            "$title ${item.width}:${item.height} ${params.width}:${params.height} ${params.marginStart}:${params.marginEnd} ${params.topMargin}:${params.bottomMargin} ${params.leftMargin}:${params.rightMargin} ${
                item.javaClass.simpleName
            } $name"
        )
    }

    private fun pxToDp(px: Int) = px / context.resources.displayMetrics.density

    private fun pxToDp(px: Float) = px / context.resources.displayMetrics.density

    private fun pxToSp(px: Float) = px / context.resources.displayMetrics.scaledDensity

    private fun Float.dpToPixelPx() = this * pixelDisplayMetrics.density

    private fun Float.spToPixelPx() = this * pixelDisplayMetrics.scaledDensity

    private fun getWidthOrHeight(layoutValue: Int): Int {
        // MATCH_PARENT, WRAP_CONTENT and zero are not positive, so they pass through unchanged;
        // positive sizes are scaled and rounded to the nearest pixel rather than truncated.
        return if (layoutValue > 0) {
            (pxToDp(layoutValue).dpToPixelPx() * sizeFactor).roundToInt()
        } else {
            layoutValue
        }
    }
}
