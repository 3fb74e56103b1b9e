/*
 * Describes a before/after screen variant with three purchase buttons instead of two. It repeats
 * the JSON keys of BeforeAfterConfig but extends ViewConfig directly, so a field added to one
 * class does not appear in the other. Its buttons bind as BeforeAfterButton, which adds a
 * description label and a per-button discount to SubscribeButton.
 */
package com.obriria.screens.before.after.configuration.three.buttons

import com.obriria.screens.before.after.configuration.Discount
import com.obriria.screens.before.after.three.buttons.BeforeAfterButton
import com.obriria.screens.configuration.Image
import com.obriria.screens.configuration.ImageButton
import com.obriria.screens.configuration.ViewConfig
import com.google.gson.annotations.SerializedName

class BeforeAfterThreeButtonsConfig : ViewConfig() {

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
    var firstButton: BeforeAfterButton? = null

    @SerializedName("Second button")
    var secondButton: BeforeAfterButton? = null

    @SerializedName("Third button")
    var thirdButton: BeforeAfterButton? = null

    /**
     * Takes the place of BeforeAfterConfig's "Scores" key, so Gson ignores JSON sent under
     * "Scores" here.
     */
    @SerializedName("Rating block")
    var ratingBlock: RatingBlock? = null

    @SerializedName("Disclaimer key")
    var disclaimerKey: String? = null

    @SerializedName("Results HTML key")
    var resultsHTMLKey: String? = null

    @SerializedName("Information HTML key")
    var informationHTMLKey: String? = null
}
