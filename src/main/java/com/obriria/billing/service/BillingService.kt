package com.obriria.billing.service

/**
 * The store's billing, as the library reaches it through AFStoreManager.
 */
class BillingService {
    /** How a purchase request ended: SUCCESS means the store opened its purchase flow. */
    enum class BillingResponseType { SUCCESS, BILLING_UNAVAILABLE, ITEM_UNAVAILABLE, NO_AUTH, NO_INTERNET }
}
