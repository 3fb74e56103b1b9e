/*
 * Holds the sneakers screen configuration as Gson reads it. Each quoted name maps one JSON key to
 * a nullable field, covering two image buttons, two subscribe buttons, titles, an image, two
 * string keys, advantages, a gradient list and a subtitle. A key absent from the JSON leaves its
 * field null.
 */
package com.obriria.screens.sneakers.configuration

import com.obriria.screens.before.after.configuration.SubscribeButton
import com.obriria.screens.configuration.Image
import com.obriria.screens.configuration.ImageButton
import com.obriria.screens.configuration.ViewConfig
import com.google.gson.annotations.SerializedName

class SneakersConfig {
    /**
     * Serialized names must match the JSON keys exactly, spaces and case included.
     */
    @SerializedName("Close button")
    var closeButton: ImageButton? = null

    @SerializedName("Info button")
    var infoButton: ImageButton? = null

    @SerializedName("First button")
    var firstButton: SubscribeButton? = null

    @SerializedName("Second button")
    var secondButton: SubscribeButton? = null

    @SerializedName("Title 1")
    var firstTitle: ViewConfig? = null

    @SerializedName("Title 2")
    var secondTitle: ViewConfig? = null

    @SerializedName("Image")
    var image: Image? = null

    @SerializedName("Disclaimer key")
    var disclaimerKey: String? = null

    @SerializedName("Information HTML key")
    var informationHTMLKey: String? = null

    @SerializedName("Advantages")
    var advantages: Advantages? = null

    @SerializedName("Gradient")
    var gradient: List<Gradient>? = null

    @SerializedName("Subtitle")
    var subtitle: ViewConfig? = null
}
