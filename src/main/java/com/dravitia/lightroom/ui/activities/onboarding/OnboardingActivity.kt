/*
 * Runs a paged onboarding flow, with one continue button moving through the pages. The pager is
 * filled only after it has a measured size. Swiping and dot taps are turned off, so the button is
 * the only way forward. On the last page the button records the tutorial as completed, then calls
 * loginUser with two callbacks. The first callback starts MainActivity directly, and the second
 * first requests a subscription screen and starts MainActivity from its completion block.
 */
package com.dravitia.lightroom.ui.activities.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.ViewTreeObserver
import com.obriria.AFSignInManager
import com.obriria.billing.AFStoreManager
import com.obriria.data.ScreenProvider
import com.obriria.db.shared.preferences.AFSharedPreferencesManager
import com.obriria.screens.signIn.SignInActivity
import com.obriria.sizefactor.SizeFactorActivity
import com.dravitia.lightroom.core.config.onboarding.OnboardingPagesConfiguration
import com.dravitia.lightroom.core.subscription.Spot
import com.dravitia.lightroom.databinding.ActivityOnboardingBinding
import com.dravitia.lightroom.ui.activities.MainActivity
import com.dravitia.lightroom.ui.activities.onboarding.adapter.OnboardingAdapter

class OnboardingActivity : SizeFactorActivity() {

    /**
     * Assigned in onCreate before setupViewPager and setupButtons run, and both of them read it.
     */
    private lateinit var binding: ActivityOnboardingBinding

    /**
     * Built on first use, which happens in the layout callback or on the first button click; its
     * page list comes from OnboardingPagesConfiguration.get().
     */
    private val onboardingAdapter by lazy { OnboardingAdapter(OnboardingPagesConfiguration.get()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        setupViewPager()
        setupButtons()
    }

    private fun setupViewPager() {
        binding.vpOnboarding.apply {
            // The pages are sized to the pager, so wait until it has been laid out.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed first so this setup runs only once; otherwise each later layout pass
                    // would reset the sizes and the adapter.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    onboardingAdapter.apply {
                        // The sizes are set before the adapter is attached, so no page is bound
                        // with the default size of zero.
                        rootHeight = height
                        rootWidth = width
                    }
                    adapter = onboardingAdapter
                    // Keeps every page bound once it has been created; ViewPager2 rejects a limit
                    // of zero, so at least one page is needed.
                    offscreenPageLimit = onboardingAdapter.itemCount
                    isUserInputEnabled = false
                    binding.diOnboarding.apply {
                        setViewPager2(binding.vpOnboarding)
                        dotsClickable = false
                    }
                }
            })
        }
    }

    private fun setupButtons() {
        binding.btnContinue.setOnClickListener {
            // The last index is itemCount - 1: with three pages, indices 0 and 1 advance and index
            // 2 finishes the flow.
            if (binding.vpOnboarding.currentItem == onboardingAdapter.itemCount - 1) {
                AFSharedPreferencesManager.getInstance().putTutorialCompleted(true)
                AFSignInManager.getInstance().loginUser(
                    {
                        navigateToMainActivity()
                    },
                    {
                        // The Boolean result is ignored here, so MainActivity starts whatever the
                        // subscription screen reports.
                        requestSubScreen(Spot.AfterTutorial) {
                            navigateToMainActivity()
                        }
                    }
                )
            } else {
                binding.vpOnboarding.setCurrentItem(binding.vpOnboarding.currentItem + 1, true)
            }
        }
    }

    /**
     * When no block is passed, a completion that starts MainActivity is used instead.
     */
    private fun requestSubScreen(spot: Spot, completedBlock: ((result: Boolean) -> Unit)? = null) {
        AFStoreManager.requestSubscriptionScreen(
            this,
            spot.title,
            ScreenProvider.Gender.NONE,
            SignInActivity::class.java,
            completedBlock ?: { navigateToMainActivity() }
        )
    }

    private fun navigateToMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
    }
}
