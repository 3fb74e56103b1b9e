/*
 * Gson model of one screen's settings: colors, text keys, close and info image buttons, title,
 * subtitle, image and two subscribe buttons. Each field is nullable, so a key missing from the
 * JSON stays null, and the space-containing JSON names are matched only through SerializedName.
 */
package com.obriria.screens.common.configuration

import com.obriria.screens.configuration.Image
import com.obriria.screens.configuration.ImageButton
import com.obriria.screens.configuration.ViewConfig
import com.obriria.screens.subscription.longtimer.configuration.Color
import com.google.gson.annotations.SerializedName

class CommonConfig {
    @SerializedName("Background color")
    var backgroundColor: Color? = null

    @SerializedName("Information HTML key")
    var informationHTMLKey: String? = null

    @SerializedName("Disclaimer key")
    var disclaimerKey: String? = null

    @SerializedName("Close button")
    var closeButton: ImageButton? = null

    @SerializedName("Info button")
    var infoButton: ImageButton? = null

    @SerializedName("Title")
    var title: ViewConfig? = null

    @SerializedName("Subtitle")
    var subtitle: ViewConfig? = null

    @SerializedName("Image")
    var image: Image? = null

    @SerializedName("First button")
    var firstButton: CommonSubscribeButton? = null

    @SerializedName("Second button")
    var secondButton: CommonSubscribeButton? = null
}
