/*
 * Describes, as Gson-bound fields, the layout of a before/after screen: its image, close, info and
 * continue buttons, a discount, two subscribe buttons, a scores block and three string keys. Each
 * JSON key containing spaces maps to a nullable property that stays null when the key is absent.
 */
package com.obriria.screens.before.after.configuration

import com.obriria.screens.configuration.Image
import com.obriria.screens.configuration.ImageButton
import com.obriria.screens.configuration.ViewConfig
import com.google.gson.annotations.SerializedName

open class BeforeAfterConfig : ViewConfig() {

    @SerializedName("Image")
    var image: Image? = null

    @SerializedName("Close button")
    var closeButton: ImageButton? = null

    @SerializedName("Info button")
    var infoButton: ImageButton? = null

    @SerializedName("Continue button")
    var continueButton: ViewConfig? = null

    @SerializedName("Discount")
    var discount: Discount? = null

    @SerializedName("First button")
    var firstButton: SubscribeButton? = null

    @SerializedName("Second button")
    var secondButton: SubscribeButton? = null

    @SerializedName("Scores")
    var scores: Scores? = null

    /**
     * These three keys are read as plain strings, and nothing here resolves them.
     */
    @SerializedName("Disclaimer key")
    var disclaimerKey: String? = null

    @SerializedName("Results HTML key")
    var resultsHTMLKey: String? = null

    @SerializedName("Information HTML key")
    var informationHTMLKey: String? = null
}
