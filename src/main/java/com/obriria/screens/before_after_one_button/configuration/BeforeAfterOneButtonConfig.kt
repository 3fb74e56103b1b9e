/*
 * Gson-mapped configuration holding a screen's button, discount, close button, texts, image, two
 * text blocks and gradient list; each field reads the JSON key named in its annotation and stays
 * null when that key is absent.
 */
package com.obriria.screens.before_after_one_button.configuration

import com.obriria.screens.before.after.configuration.SubscribeButton
import com.obriria.screens.configuration.Image
import com.obriria.screens.configuration.ImageButton
import com.obriria.screens.configuration.ViewConfig
import com.obriria.screens.sneakers.configuration.Gradient
import com.google.gson.annotations.SerializedName

class BeforeAfterOneButtonConfig {
    @SerializedName("First button")
    var firstButton: SubscribeButton? = null

    @SerializedName("Discount")
    var discount: ViewConfig? = null

    @SerializedName("Close button")
    var closeButton: ImageButton? = null

    @SerializedName("Title")
    var firstTitle: ViewConfig? = null

    @SerializedName("Subtitle")
    var subtitle: ViewConfig? = null

    @SerializedName("Image")
    var image: Image? = null

    /**
     * The private setters leave block3 and block2 writable only from inside this class and by
     * Gson's reflection during parsing, so other code can only read them.
     */
    @SerializedName("Text Block 3")
    var block3: TextBlock? = null
        private set

    @SerializedName("Text Block 2")
    var block2: TextBlock? = null
        private set

    /**
     * A list, so several gradient entries can be given; it stays null rather than empty when the
     * key is missing.
     */
    @SerializedName("Gradient")
    var gradient: List<Gradient>? = null
}
