/*
 * Converts the default display's size into density-independent width and height; each property
 * read fetches fresh metrics, so values follow rotation. For example, 1080 px at density 2.75
 * gives about 392.7.
 */
package com.obriria.ads.banner

import android.app.Activity
import android.util.DisplayMetrics

class Screen(private val activity: Activity) {

        val width: Float get() = getScreenDimension(activity).widthPixels / getScreenDensity(activity)
        val height: Float get() = getScreenDimension(activity).heightPixels / getScreenDensity(activity)

        private fun getScreenDimension(activity: Activity): DisplayMetrics {
            val outMetrics = DisplayMetrics()
            val windowManager = activity.windowManager
            val display = windowManager.defaultDisplay
            display.getMetrics(outMetrics)
            return outMetrics
        }

        private fun getScreenDensity(activity: Activity): Float {
            val re = activity.resources
            return re.displayMetrics.density
        }
}
