/*
 * Spot logic types that Gson reads from the SerializedName strings; Gson gives null for any other
 * string.
 */
package com.obriria.billing.configuration

import com.google.gson.annotations.SerializedName

enum class AFStoreSpotLogicType {
    @SerializedName("Paywall")
    PAYWALL,
    @SerializedName("Blocking")
    BLOCKING,
    @SerializedName("Custom Free Trial")
    CUSTOM_FREE_TRIAL,
    @SerializedName("Transparent")
    TRANSPARENT
}
