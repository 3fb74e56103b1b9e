/*
 * Binds one feature row. It sets the title text, then picks the dark or light colour set from the
 * night-mode bits of the current configuration. It applies that set to the title text, to an oval
 * background behind the feature image and, when one is given, to a tint on the image. Any mode
 * other than night-yes, including undefined, uses the light colours.
 */
package com.obriria.screens.subscription.longtimer.adapter

import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obriria.afbilling.R
import com.obriria.screens.subscription.longtimer.configuration.LongTimerConfig
import com.obriria.screens.subscription.longtimer.configuration.Title
import com.obriria.screens.utils.AFDrawableBuilder

class AppFeatureViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Both views must exist in the item layout, or these assertions throw when the holder is
     * built.
     */
    private val title = view.findViewById<TextView>(R.id.appFeatureTitle)!!
    private val imageFeature = view.findViewById<ImageView>(R.id.imageAppFeature)!!

    fun bind(feature: Title, config: LongTimerConfig) {
        title.text = feature.text
        val mode = title.context.resources.configuration.uiMode
        // Masking keeps only the night bits of uiMode, so other mode flags do not change which
        // branch runs.
        when (mode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                // This parse sits outside the try, so a malformed title colour throws out of bind.
                // The parse errors inside the try are swallowed.
                title.setTextColor(Color.parseColor(feature.textcolor?.darkMode))
                // If the circle colour fails to parse, the exception also skips the tint step.
                try {
                    imageFeature.background = AFDrawableBuilder().oval()
                        .solidColor(Color.parseColor(config.circleColor?.darkMode)).build()
                    // Tint is applied only when both the tint object and its dark value are set.
                    // Otherwise, any filter set earlier on this recycled view stays in place.
                    if(config.tintColor != null){
                        if(config.tintColor?.darkMode != null ){
                            imageFeature.setColorFilter(Color.parseColor(config.tintColor?.darkMode))
                        }
                    }
                } catch (ignored: Exception) { }
            }
            Configuration.UI_MODE_NIGHT_NO ->  {
                title.setTextColor(Color.parseColor(feature.textcolor?.lightMode))
                try {
                    imageFeature.background = AFDrawableBuilder().oval()
                        .solidColor(Color.parseColor(config.circleColor?.lightMode)).build()
                    if(config.tintColor != null){
                        if(config.tintColor?.lightMode != null ){
                            imageFeature.setColorFilter(Color.parseColor(config.tintColor?.lightMode))
                        }
                    }
                } catch (ignored: Exception) { }
            }
            else -> {
                title.setTextColor(Color.parseColor(feature.textcolor?.lightMode))
                try {
                    imageFeature.background = AFDrawableBuilder().oval()
                        .solidColor(Color.parseColor(config.circleColor?.lightMode)).build()
                    if(config.tintColor != null){
                        if(config.tintColor?.lightMode != null ){
                            imageFeature.setColorFilter(Color.parseColor(config.tintColor?.lightMode))
                        }
                    }
                } catch (ignored: Exception) { }
            }
        }
    }
}
