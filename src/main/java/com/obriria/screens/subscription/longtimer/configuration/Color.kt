/*
 * Holds one colour as two strings, one for light mode and one for dark mode; either stays null
 * when its key is absent.
 */
package com.obriria.screens.subscription.longtimer.configuration

import com.google.gson.annotations.SerializedName

class Color {
    @SerializedName("Light mode")
    var lightMode: String? = null

    @SerializedName("Dark mode")
    var darkMode: String? = null
}
