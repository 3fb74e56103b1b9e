/*
 * Root of the long-timer subscription screen configuration, filled by Gson from JSON whose keys
 * are the spaced names in @SerializedName. Every section starts as null, so any key missing from
 * the JSON leaves its section null, and readers must check each one before using it.
 */
package com.obriria.screens.subscription.longtimer.configuration

import com.google.gson.annotations.SerializedName

class LongTimerConfig {
    @SerializedName("Circle color")
    var circleColor: Color? = null

    @SerializedName("Background color")
    var backgroundColor : Color? = null

    @SerializedName("Title")
    var title: Title? = null

    @SerializedName("Timer")
    var timer: Timer? = null

    @SerializedName("Plans")
    var plans: Plans? = null

    @SerializedName("Purchase Button")
    var purchaseButton: PurchaseButton? = null

    @SerializedName("Stories")
    var stories: Stories? = null

    @SerializedName("Reviews")
    var reviews: Reviews? = null

    @SerializedName("Tint color")
    var tintColor: Color? = null

    /**
     * The JSON key is the whole phrase "Who should use this app", so the field name users plays no
     * part in the mapping.
     */
    @SerializedName("Who should use this app")
    var users : Users? = null

    @SerializedName("Features")
    var features: List<Feature>? = null

    @SerializedName("Close button")
    var closeButton: CloseButton? = null
}
