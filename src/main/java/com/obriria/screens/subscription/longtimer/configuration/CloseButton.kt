/*
 * Close-button settings read by Gson: the fields inherited from ViewConfig, plus an optional Title
 * taken from the "Title" key.
 */
package com.obriria.screens.subscription.longtimer.configuration

import com.obriria.screens.configuration.ViewConfig
import com.google.gson.annotations.SerializedName

class CloseButton : ViewConfig() {
    @SerializedName("Title")
    var title: Title? = null
}
