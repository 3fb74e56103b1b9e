package com.obriria.billing.validation.body

/**
 * Answer of the receipt-validation server: whether the user's subscription is active, where it was
 * bought and its dates.
 */
class ValidationResponse(
    val isActive: Boolean = false,
    val subscriptionType: SubscriptionType = SubscriptionType.NONE,
    val expirationDate: String? = null,
    val renewalDate: String? = null,
    val cancelledDate: String? = null
) {
    /** Where the subscription was bought. */
    enum class SubscriptionType { NONE, ANDROID, WEB }
}
