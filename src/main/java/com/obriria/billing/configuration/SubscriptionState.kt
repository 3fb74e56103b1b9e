/*
 * Subscription states that Gson parses from the SerializedName strings; Spot uses them as map
 * keys, so each JSON key must match one.
 */
package com.obriria.billing.configuration

import com.google.gson.annotations.SerializedName

enum class SubscriptionState {
    @SerializedName("None")
    NONE,
    @SerializedName("Active")
    ACTIVE,
    @SerializedName("Expired")
    EXPIRED,
    @SerializedName("Custom trial active")
    CUSTOM_TRIAL_ACTIVE,
    @SerializedName("Custom trial expired")
    CUSTOM_TRIAL_EXPIRED
}
