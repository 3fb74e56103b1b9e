/*
 * Supplies the fixed list of onboarding pages, each pairing a title and subtitle string with a
 * before image and an after image from app resources. No data is read at runtime; adding or
 * removing a page means editing the list below.
 */
package com.dravitia.lightroom.core.config.onboarding

import com.dravitia.lightroom.R

object OnboardingPagesConfiguration {

    fun get(): List<OnboardingPageConfig> {
        // A new list is built on each call; index 0 holds the first-page resources, index 1 the
        // second and index 2 the third.
        return listOf(
            OnboardingPageConfig(
                titleRes = R.string.first_page_title,
                subtitleRes = R.string.first_page_subtitle,
                beforeImageRes = R.drawable.img_onboarding_before_1,
                afterImageRes = R.drawable.img_onboarding_after_1
            ),
            OnboardingPageConfig(
                titleRes = R.string.second_page_title,
                subtitleRes = R.string.second_page_subtitle,
                beforeImageRes = R.drawable.img_onboarding_before_2,
                afterImageRes = R.drawable.img_onboarding_after_2
            ),
            OnboardingPageConfig(
                titleRes = R.string.third_page_title,
                subtitleRes = R.string.third_page_subtitle,
                beforeImageRes = R.drawable.img_onboarding_before_3,
                afterImageRes = R.drawable.img_onboarding_after_3
            )
        )
    }
}
