/*
 * Keeps the subscription screen's state and turns its events into effects. State is loaded from
 * the store manager and shared preferences on creation and reloaded on GetSubscriptionDetails.
 * CancelSubscription opens an unsubscribe page, and ContactSupport sends an email that reports
 * that state.
 */
package com.dravitia.lightroom.ui.more.subscriptions

import com.obriria.billing.AFStoreManager
import com.obriria.billing.utils.decrypt
import com.obriria.data.AFDataManager
import com.obriria.db.shared.preferences.AFSharedPreferencesManager
import com.dravitia.lightroom.core.arch.MviViewModel
import java.net.URLEncoder

class ManageSubscriptionsViewModel : MviViewModel<ManageSubscriptionsViewState, ManageSubscriptionsViewEffect, ManageSubscriptionsViewEvent>() {

  companion object {
    private const val UNSUBSCRIBE_URL = "https://presets-app.example/unsubscribe"
    private const val EMAIL_SUBJECT = "[LGHTROOM] Subscription support"
  }


  init {
    val prefs = AFSharedPreferencesManager.getInstance()

    viewState = ManageSubscriptionsViewState(
        AFStoreManager.getSubscriptionStatus(),
        prefs.expirationDate,
        prefs.renewalDate,
        prefs.cancelledDate,
        prefs.readSubscriptionType())
  }

  /**
   * The base class sees the event first. The when covers every sealed subtype, so a new event
   * class needs a branch here.
   */
  override fun process(viewEvent: ManageSubscriptionsViewEvent) {
    super.process(viewEvent)

    when (viewEvent) {
      is ManageSubscriptionsViewEvent.GetSubscriptionDetails -> getSubscriptionDetails()
      is ManageSubscriptionsViewEvent.CancelSubscription -> cancelSubscription()
      is ManageSubscriptionsViewEvent.ContactSupport -> contactSupport()
    }
  }

  private fun cancelSubscription() {
    val prefs = AFSharedPreferencesManager.getInstance()
    val userEmail = prefs.userEmail.decrypt()
    val url = if (userEmail.isEmpty()) UNSUBSCRIBE_URL else "$UNSUBSCRIBE_URL?email=${URLEncoder.encode(userEmail, "UTF-8")}"

    viewEffect = ManageSubscriptionsViewEffect.OpenWebView(url)
  }

  private fun contactSupport() {
    viewEffect = ManageSubscriptionsViewEffect.SendEmail("support@presets-app.example", EMAIL_SUBJECT, buildEmailText())
  }

  private fun getSubscriptionDetails() {
    val prefs = AFSharedPreferencesManager.getInstance()

    // copy gets positional arguments, so their order must match the state constructor. Every field
    // is replaced, and nothing from the old state survives.
    viewState = viewState.copy(
        AFStoreManager.getSubscriptionStatus(),
        prefs.expirationDate,
        prefs.renewalDate,
        prefs.cancelledDate,
        prefs.readSubscriptionType())
  }

  /**
   * The body starts with five blank lines and then the diagnostic lines. A null status, type or
   * auth ID prints as a dash, and the last ID is appended as returned.
   */
  private fun buildEmailText() =
      StringBuilder()
          .append("\n")
          .append("\n")
          .append("\n")
          .append("\n")
          .append("\n")
          .append("Current subscription status: ")
          .append(viewState.subscriptionState?.name ?: "-")
          .append("\n")
          .append("Current subscription type: ")
          .append(viewState.subscriptionType?.name ?: "-")
          .append("\n")
          .append("Firebase AuthID: ")
          .append(AFSharedPreferencesManager.getInstance().firebaseAuthId ?: "-")
          .append("\n")
          .append("AppsFlyerID: ")
          .append(AFDataManager.getInstance().appsFlyerUniqueId)
          .toString()
}
