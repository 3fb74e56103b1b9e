package com.obriria.billing.validation.body

/**
 * Answer of the receipt-validation server. Only the subscription type is here yet, which the
 * preferences keep by name.
 */
class ValidationResponse {
    /** Where the subscription was bought. */
    enum class SubscriptionType { NONE, ANDROID, WEB }
}
