/*
 * Gson-mapped base styling for one view, applied by View.set; colors are strings passed to
 * Color.parseColor, and each field is nullable so an unset key leaves that property of the view
 * unchanged.
 */
package com.obriria.screens.configuration

import com.google.gson.annotations.SerializedName

open class ViewConfig {
    @SerializedName("Text")
    var text: String? = null

    @SerializedName("Text color")
    var textColor: String? = null

    @SerializedName("Background color")
    var backgroundColor: String? = null

    @SerializedName("Font size")
    var textSize: Float? = null

    @SerializedName("Is enabled")
    var isEnabled: Boolean? = null

    @SerializedName("Border color")
    var borderColor: String? = null

    @SerializedName("Selected border color")
    var selectedBorderColor: String? = null

    @SerializedName("Selected background color")
    var selectedBackgroundColor: String? = null

    /**
     * Corner radius and border width pass through toDp before use.
     */
    @SerializedName("Corner radius")
    var cornerRadius: Float? = null

    @SerializedName("Border width")
    var borderSize: Float? = null

    @SerializedName("Opacity")
    var alpha: Float? = null
}
