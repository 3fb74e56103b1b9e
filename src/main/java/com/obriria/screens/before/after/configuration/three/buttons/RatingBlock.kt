/*
 * Configures a rating block's sender and comment views; unlike the neighbouring configs it does
 * not extend ViewConfig.
 */
package com.obriria.screens.before.after.configuration.three.buttons

import com.obriria.screens.configuration.ViewConfig
import com.google.gson.annotations.SerializedName

class RatingBlock {

    /**
     * Null when absent, so callers choose the default.
     */
    @SerializedName("Is enabled")
    var isEnabled: Boolean? = null

    @SerializedName("Sender")
    var sender: ViewConfig? = null

    @SerializedName("Comment")
    var comment: ViewConfig? = null
}
