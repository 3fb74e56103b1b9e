/*
 * Immutable snapshot of the subscription screen. Every field is nullable, and the view model fills
 * the fields positionally in this order.
 */
package com.dravitia.lightroom.ui.more.subscriptions

import com.obriria.billing.configuration.SubscriptionState
import com.obriria.billing.validation.body.ValidationResponse

data class ManageSubscriptionsViewState(
    val subscriptionState: SubscriptionState?,
    val expirationDate: String?,
    val renewalDate: String?,
    val cancelledDate: String?,
    val subscriptionType: ValidationResponse.SubscriptionType?)
