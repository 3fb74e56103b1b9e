package com.obriria.screens.subscription.longtimer

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Shifts each page against its scroll position by the given offset.
 */
internal class PageTranslationTransformer(private val pageTranslationX: Float) :
    ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // Position 0 is the centred page. Position 1 (next page) shifts by -pageTranslationX and
        // -1 by +pageTranslationX, pulling neighbours toward the centre.
        page.translationX = -pageTranslationX * position
    }
}
