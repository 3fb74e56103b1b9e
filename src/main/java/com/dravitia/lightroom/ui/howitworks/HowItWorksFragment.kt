/*
 * Shows the how-it-works screen and adapts its header to how it was opened. As a deep screen it
 * shows the toolbar title at full opacity, hides the large screen title, pushes the first step
 * below the toolbar and adds a back button. Otherwise the toolbar title fades in as the user
 * scrolls. A button opens the Lightroom store page.
 */
package com.dravitia.lightroom.ui.howitworks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.obriria.screens.utils.toPx
import com.dravitia.lightroom.core.binding.ViewBindingFragment
import com.dravitia.lightroom.core.ext.navigateBack
import com.dravitia.lightroom.core.ext.navigateToGooglePlayPage
import com.dravitia.lightroom.databinding.FragmentHowItWorksBinding

class HowItWorksFragment : ViewBindingFragment<FragmentHowItWorksBinding>() {

    companion object {
        private const val LIGHTROOM_PACKAGE = "com.adobe.lrmobile"
    }

    private val navArgs by navArgs<HowItWorksFragmentArgs>()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentHowItWorksBinding =
        FragmentHowItWorksBinding::inflate

    override fun setup() {
        setupToolbar()
        setupButtons()
    }

    /**
     * In the scrolling case, alpha is scrollY divided by the title's bottom edge. With a title y
     * of 100 and a height of 60, alpha is 0.5 at scrollY 80 and 1 at scrollY 160.
     */
    private fun setupToolbar() {
        with(binding) {
            if (navArgs.isDeepScreen) {
                tvToolbar.alpha = 1f
                tvScreenTitle.isVisible = false
                // Reassigning layoutParams applies the new top margin of 56 passed through toPx.
                // The cast requires the parent to supply margin layout params.
                tvStep1.layoutParams = ((tvStep1.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = 56.toPx()
                })
                btnBack.isVisible = true
                btnBack.setOnClickListener {
                    navigateBack()
                }
            } else {
                // Fade the toolbar title in as the screen title scrolls out of view
                scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
                    tvToolbar.alpha = scrollView.scrollY.toFloat() / (tvScreenTitle.y + tvScreenTitle.height)
                }
            }
        }
    }

    private fun setupButtons() {
        binding.btnInstallLightroom.setOnClickListener {
            // Opens the store listing for the Lightroom package id held in the companion object.
            requireContext().navigateToGooglePlayPage(LIGHTROOM_PACKAGE)
        }
    }
}
