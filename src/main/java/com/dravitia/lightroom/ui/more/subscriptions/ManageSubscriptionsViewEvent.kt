/*
 * User actions the screen sends to the view model's process: refresh details, cancel, or contact
 * support.
 */
package com.dravitia.lightroom.ui.more.subscriptions

sealed class ManageSubscriptionsViewEvent {
  object GetSubscriptionDetails : ManageSubscriptionsViewEvent()
  object CancelSubscription : ManageSubscriptionsViewEvent()
  object ContactSupport : ManageSubscriptionsViewEvent()
}
