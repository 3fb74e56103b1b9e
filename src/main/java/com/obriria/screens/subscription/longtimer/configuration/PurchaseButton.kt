/*
 * Styles the purchase button with text and background Color pairs and a PlainTitle label, each
 * null when its key is missing.
 */
package com.obriria.screens.subscription.longtimer.configuration

import com.google.gson.annotations.SerializedName

class PurchaseButton {
    @SerializedName("Text color")
    var textColor : Color? = null

    @SerializedName("Background color")
    var bgColor : Color? = null

    @SerializedName("Title")
    var title: PlainTitle? = null
}
