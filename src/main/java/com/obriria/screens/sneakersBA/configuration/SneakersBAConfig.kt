/*
 * Holds screen settings read by Gson. Each field is filled from the JSON key in its SerializedName
 * annotation, and those keys may contain spaces, as in "Close button".
 */
package com.obriria.screens.sneakersBA.configuration

import com.obriria.screens.before.after.configuration.Discount
import com.obriria.screens.before.after.configuration.SubscribeButton
import com.obriria.screens.configuration.Image
import com.obriria.screens.configuration.ImageButton
import com.obriria.screens.configuration.ViewConfig
import com.obriria.screens.sneakers.configuration.Gradient
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and starts as null. A key missing from the JSON leaves its field null,
 * so readers must check each field before using it.
 */
class SneakersBAConfig {
    @SerializedName("Image")
    var image: Image? = null
    /**
     * The JSON value under "Gradient" must be an array, because it maps to a list of gradient
     * objects.
     */
    @SerializedName("Gradient")
    var gradient: List<Gradient>? = null
    @SerializedName("Close button")
    var closeButton: ImageButton? = null
    @SerializedName("Info button")
    var infoButton: ImageButton? = null
    @SerializedName("Title 1")
    var firstTitle: ViewConfig? = null
    @SerializedName("Subtitle")
    var subtitle: ViewConfig? = null
    @SerializedName("Discount")
    var discount: Discount? = null
    @SerializedName("First button")
    var firstButton: SubscribeButton? = null
    @SerializedName("Second button")
    var secondButton: SubscribeButton? = null
    @SerializedName("Disclaimer key")
    var disclaimerKey: String? = null
    @SerializedName("Information HTML key")
    var informationHTMLKey: String? = null
}
