/*
 * Shows the user's subscription status and the actions they can take on it, using the MVI base
 * class: taps on support and cancel become events for ManageSubscriptionsViewModel, and the view
 * model's effects come back as an email draft or an opened URL. The back and Play-management
 * buttons act directly, without going through the view model. On a render with no subscription
 * state, it asks the view model to load details. Later renders set the status and date texts and
 * hide the date line or buttons according to the state, whether the subscription was cancelled,
 * and its platform type.
 */
package com.dravitia.lightroom.ui.more.subscriptions

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.obriria.billing.configuration.SubscriptionState
import com.obriria.billing.validation.body.ValidationResponse
import com.google.android.material.snackbar.Snackbar
import com.dravitia.lightroom.R
import com.dravitia.lightroom.core.arch.MviFragment
import com.dravitia.lightroom.core.ext.navigateBack
import com.dravitia.lightroom.core.ext.navigateToEmailClient
import com.dravitia.lightroom.core.ext.navigateToGooglePlayManageSubscriptions
import com.dravitia.lightroom.databinding.FragmentManageSubscriptionsBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(MviFragment::class)
class ManageSubscriptionsFragment :
    Hilt_ManageSubscriptionsFragment<FragmentManageSubscriptionsBinding, ManageSubscriptionsViewState, ManageSubscriptionsViewEvent, ManageSubscriptionsViewEffect>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentManageSubscriptionsBinding
        get() = FragmentManageSubscriptionsBinding::inflate

    /**
     * The view model is scoped to this fragment, so it keeps its state across configuration
     * changes of the fragment.
     */
    override val viewModel by viewModels<ManageSubscriptionsViewModel>()

    override fun setup() {
        super.setup()
        setupButtons()
    }

    private fun setupButtons() {
        binding.apply {
            btnBack.setOnClickListener { navigateBack() }
            // This opens the Play subscription screen straight away, with no view-model event and
            // no resulting state change.
            btnManageSubscription.setOnClickListener { requireContext().navigateToGooglePlayManageSubscriptions() }
            btnContactSupport.setOnClickListener {
                viewModel.process(ManageSubscriptionsViewEvent.ContactSupport)
            }
            btnCancelSubscription.setOnClickListener {
                viewModel.process(ManageSubscriptionsViewEvent.CancelSubscription)
            }
        }
    }

    /**
     * Effects are one-off actions, unlike view states, which are redrawn in full on each render.
     */
    override fun renderViewEffect(viewEffect: ManageSubscriptionsViewEffect) {
        when (viewEffect) {
            is ManageSubscriptionsViewEffect.SendEmail -> {
                // The single support address is wrapped in an array for the helper. If the helper
                // reports an error, a short snackbar is shown on the root view.
                requireContext().navigateToEmailClient(
                    addresses = arrayOf(viewEffect.supportAddress),
                    subject = viewEffect.subject,
                    text = viewEffect.text,
                    onError = {
                        Snackbar.make(
                            binding.root,
                            getString(R.string.unable_to_send_email),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                )
            }
            is ManageSubscriptionsViewEffect.OpenWebView -> {
                // Uri.parse does no validation, so the URL from the effect is handed as-is to
                // whichever app handles ACTION_VIEW for its scheme.
                val urlIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(viewEffect.url)
                )
                startActivity(urlIntent)
            }
        }
    }

    /**
     * Visibility is only ever set to GONE here. A view hidden by one state therefore stays hidden
     * on later renders of the same view binding.
     */
    override fun renderViewState(viewState: ManageSubscriptionsViewState) {
        // A null state means the details have not been loaded yet, so nothing is drawn and a load
        // is requested instead.
        if (viewState.subscriptionState == null) {
            viewModel.process(ManageSubscriptionsViewEvent.GetSubscriptionDetails)
        } else if (viewState.subscriptionState == SubscriptionState.ACTIVE) {
            // An active subscription with no cancelled date renews, so the text shows the next
            // billing date from renewalDate.
            if(viewState.cancelledDate == null) {
                // Android subscriptions lose the cancel button and WEB subscriptions lose the
                // Play-management button; any other type keeps both.
                when (viewState.subscriptionType) {
                    ValidationResponse.SubscriptionType.ANDROID -> {
                        binding.btnCancelSubscription.visibility = View.GONE
                    }
                    ValidationResponse.SubscriptionType.WEB -> {
                        binding.btnManageSubscription.visibility = View.GONE
                    }
                    else -> {}
                }
                binding.tvDate.text =
                    getString(R.string.next_billing_with_placeholder, viewState.renewalDate)
                binding.tvSubscriptionStatus.text = getString(R.string.active_subscription)
            } else {
                binding.tvDate.text =
                    getString(R.string.active_until_with_placeholder, viewState.expirationDate)
                binding.tvSubscriptionStatus.text = getString(R.string.cancelled_subscription)
                binding.btnCancelSubscription.visibility = View.GONE
                if(viewState.subscriptionType == ValidationResponse.SubscriptionType.WEB) {
                    binding.btnManageSubscription.visibility = View.GONE
                }
            }
        } else if (viewState.subscriptionState == SubscriptionState.EXPIRED) {
            // An expired subscription gets no date line and no cancel button. The Play-management
            // button stays visible unless the subscription type is WEB.
            binding.tvSubscriptionStatus.text = getString(R.string.expired_subscription)
            binding.tvDate.visibility = View.GONE
            if(viewState.subscriptionType == ValidationResponse.SubscriptionType.WEB) {
                binding.btnManageSubscription.visibility = View.GONE
            }
            binding.btnCancelSubscription.visibility = View.GONE
        } else {
            // Any other non-null state hides the date and both subscription buttons, leaving only
            // the status text and contact support.
            binding.tvSubscriptionStatus.text = getString(R.string.no_active_subscription)
            binding.tvDate.visibility = View.GONE
            binding.btnManageSubscription.visibility = View.GONE
            binding.btnCancelSubscription.visibility = View.GONE
        }
    }
}
