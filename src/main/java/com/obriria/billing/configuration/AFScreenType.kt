/*
 * Screen types that Gson reads from the exact SerializedName strings, including spaces and
 * slashes, so the JSON must match them character for character; Gson gives null for any unknown
 * string.
 */
package com.obriria.billing.configuration

import com.google.gson.annotations.SerializedName

enum class AFScreenType {
    @SerializedName("Before/After Old")
    BEFORE_AFTER,
    @SerializedName("Sneakers")
    SNEAKERS,
    @SerializedName("Sneakers alt")
    SNEAKERS_BA,
    @SerializedName("Long timer")
    LONG_TIMER,
    @SerializedName("Before/After Three Buttons")
    BEFORE_AFTER_THREE_BUTTON,
    @SerializedName("Common")
    COMMON,
    @SerializedName("Before/After one button")
    BEFORE_AFTER_ONE_BUTTON,
    @SerializedName("Web Subscription")
    WEB_SUBSCRIPTION,
    @SerializedName("FLTR")
    FLTR
}
