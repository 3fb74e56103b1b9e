/*
 * Shows the "more" screen, where sign-in or log-out buttons, the app version and a premium
 * promotion follow the current view state, and clicks become view-model events or navigation.
 * State arrives through renderViewState and one-off actions through renderViewEffect. setup wires
 * the click listeners and styles the promotion text once. The info, terms and privacy buttons read
 * their HTML from the latest view state when clicked, so each page shows whatever that state holds
 * at that moment.
 */
package com.dravitia.lightroom.ui.more

import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.obriria.billing.AFStoreManager
import com.obriria.data.ScreenProvider
import com.google.android.material.snackbar.Snackbar
import com.dravitia.lightroom.R
import com.dravitia.lightroom.core.arch.FetchStatus
import com.dravitia.lightroom.core.arch.MviFragment
import com.dravitia.lightroom.core.ext.navigateTo
import com.dravitia.lightroom.core.ext.navigateToEmailClient
import com.dravitia.lightroom.core.subscription.Spot
import com.dravitia.lightroom.databinding.FragmentMoreBinding
import com.dravitia.lightroom.ui.activities.MainActivity
import com.dravitia.lightroom.ui.web.DataType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(MviFragment::class)
class MoreFragment : Hilt_MoreFragment<MoreViewModel, FragmentMoreBinding, MoreViewState, MoreViewEvent, MoreViewEffect>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMoreBinding = FragmentMoreBinding::inflate

    override val viewModel: MoreViewModel by viewModels()

    override fun setup() {
        super.setup()

        setupButtons()

        setupGetPremiumText()
    }

    override fun renderViewState(viewState: MoreViewState) {
        // The fetch event is sent from rendering, so any state still marked NOT_FETCHED asks the
        // view model to fetch the remote config.
        if (viewState.remoteConfigFetchStatus == FetchStatus.NOT_FETCHED)
            viewModel.process(MoreViewEvent.FetchRemoteConfig)
        with(binding) {
            // Exactly one of the sign-in and log-out buttons is visible for any state.
            btnSignIn.isVisible = !viewState.isUserSignedIn
            btnLogOut.isVisible = viewState.isUserSignedIn
            tvAppVersion.text = getString(R.string.version, viewState.versionName, viewState.versionCode)

            // The promotion and tvMore are also mutually exclusive: non-premium users see only the
            // promotion, and premium users see only tvMore.
            lGetPremiumPresets.root.isVisible = !viewState.isPremiumUser
            tvMore.isVisible = viewState.isPremiumUser
        }
    }

    override fun renderViewEffect(viewEffect: MoreViewEffect) {
        when (viewEffect) {
            MoreViewEffect.ShowSignInDialog -> {
                // The observer is attached to this screen's back stack entry before navigating, so
                // a true value later written under "isFirebaseAuthIdReceived" makes the view model
                // refresh the sign-in status. A false value is ignored, and observation ends with
                // the view lifecycle.
                findNavController()
                    .currentBackStackEntry
                    ?.savedStateHandle
                    ?.getLiveData<Boolean>("isFirebaseAuthIdReceived")
                    ?.observe(viewLifecycleOwner) { if (it) viewModel.process(MoreViewEvent.UpdateSignInStatus) }
                navigateTo(MoreFragmentDirections.actionNavigationMoreToNavigationSignInDialog())
            }
            is MoreViewEffect.ShowSnackbar ->
                Snackbar.make(binding.root, viewEffect.message, Snackbar.LENGTH_SHORT).show()
            is MoreViewEffect.SendEmail -> requireContext().navigateToEmailClient(
                arrayOf(viewEffect.supportAddress),
                viewEffect.subject,
                null
            ) {
                // The trailing lambda handles the failure case by showing a short snackbar instead
                // of opening a mail app.
                Snackbar.make(binding.root, getString(R.string.unable_to_send_email), Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    private fun setupButtons() {
        with(binding) {
            lGetPremiumPresets.btnTryItNow.setOnClickListener {
                // The premium button skips the view model and calls the store manager directly,
                // passing an empty callback, so nothing here reacts to the result.
                AFStoreManager.requestSubscriptionScreen(
                    requireContext(),
                    Spot.Internal.title,
                    ScreenProvider.Gender.NONE,
                    MainActivity::class.java,
                    { }
                )
            }
            btnSignIn.setOnClickListener { viewModel.process(MoreViewEvent.SignInClicked) }
            btnSupport.setOnClickListener { viewModel.process(MoreViewEvent.ContactSupportClicked) }
            btnInfo.setOnClickListener {
                // If no state has been emitted yet, or the field is null, the web view receives an
                // empty HTML string.
                val html = viewModel.viewStates().value?.informationHtml ?: ""
                navigateTo(MoreFragmentDirections.actionNavigationMoreToNavigationWebView(html, DataType.HTML))
            }
            btnTermsOfService.setOnClickListener {
                val html = viewModel.viewStates().value?.termsOfServiceHtml ?: ""
                navigateTo(MoreFragmentDirections.actionNavigationMoreToNavigationWebView(html, DataType.HTML))
            }
            btnPrivacyPolicy.setOnClickListener {
                val html = viewModel.viewStates().value?.privacyPolicyHtml ?: ""
                navigateTo(MoreFragmentDirections.actionNavigationMoreToNavigationWebView(html, DataType.HTML))
            }
            btnManageSubscriptions.setOnClickListener {
                navigateTo(MoreFragmentDirections.actionNavigationMoreToNavigationManageSubscriptions())
            }
            btnLogOut.setOnClickListener { viewModel.process(MoreViewEvent.LogOutClicked) }
        }
    }

    /**
     * Styles the first occurrence of R.string.premium inside the promotion text. For example, with
     * text "Get Premium presets" and "Premium", the span covers indices 4 to 11. The layout text
     * must contain that string, because indexOf returns -1 otherwise.
     */
    private fun setupGetPremiumText() = with(binding.lGetPremiumPresets.tvGetPremium) {
        val spannable = SpannableString(text)

        val spaceString = getString(R.string.premium)
        val spaceIndexStart = text.indexOf(spaceString)
        val spaceIndexEnd = spaceIndexStart + spaceString.length

        spannable.setSpan(
            TextAppearanceSpan(
                this@MoreFragment.context,
                R.style.LoraSemiBoldItalic_HitPink_40sp
            ),
            spaceIndexStart,
            spaceIndexEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The text is reassigned so that the TextView displays the spanned copy instead of the
        // original plain text.
        text = spannable
    }
}
