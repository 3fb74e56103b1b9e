/*
 * Extends SubscribeButton for the three-button screen, adding a description label and its own
 * Discount while keeping the title, price, subtitle, product ID and price divider.
 */
package com.obriria.screens.before.after.three.buttons

import com.obriria.screens.before.after.configuration.Discount
import com.obriria.screens.before.after.configuration.SubscribeButton
import com.obriria.screens.configuration.ViewConfig
import com.google.gson.annotations.SerializedName

class BeforeAfterButton : SubscribeButton() {

    @SerializedName("Description label")
    var descriptionLabel: ViewConfig? = null

    @SerializedName("Discount")
    var discount: Discount? = null
}
