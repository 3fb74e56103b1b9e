/*
 * Carries the timer dots' single "Tint color" string, which stays null when the key is missing.
 */
package com.obriria.screens.subscription.longtimer.configuration

import com.google.gson.annotations.SerializedName

class Dots {
    @SerializedName("Tint color")
    var tintColor: String? = null
}
