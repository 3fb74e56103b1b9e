/*
 * Describes one onboarding page by resource IDs: title and subtitle text, plus before and after
 * images.
 */
package com.dravitia.lightroom.core.config.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class OnboardingPageConfig(
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int,
    @DrawableRes val beforeImageRes: Int,
    @DrawableRes val afterImageRes: Int
)
