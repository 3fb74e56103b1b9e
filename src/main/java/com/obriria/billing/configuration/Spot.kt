/*
 * One store spot: an enable flag, a logic type and per-state configurations, whose JSON map keys
 * Gson reads as SubscriptionState names.
 */
package com.obriria.billing.configuration

import com.google.gson.annotations.SerializedName

class Spot {
    @SerializedName("Is enabled")
    var isEnabled: Boolean? = null

    @SerializedName("Logic type")
    var logicType: AFStoreSpotLogicType? = null

    @SerializedName("Subscription state configurations")
    var configurations: HashMap<SubscriptionState, SubscriptionStateConfiguration> = HashMap()
}
