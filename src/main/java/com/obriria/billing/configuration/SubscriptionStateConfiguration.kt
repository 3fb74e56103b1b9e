/*
 * Settings for one subscription state within a Spot: an enable flag, a screen type, a screen
 * configuration key and a logic type, each null when absent.
 */
package com.obriria.billing.configuration

import com.google.gson.annotations.SerializedName

class SubscriptionStateConfiguration {
    @SerializedName("Is enabled")
    var isEnabled: Boolean? = null

    @SerializedName("Screen type")
    var screenType: AFScreenType? = null

    @SerializedName("Screen configuration key")
    var screenConfigurationKey: String? = null

    @SerializedName("Logic type")
    var logicType: AFStoreSpotLogicType? = null
}
