/*
 * Gson model for an advantages block: a view config for each item plus a checkmarks flag.
 */
package com.obriria.screens.sneakers.configuration

import com.obriria.screens.configuration.ViewConfig
import com.google.gson.annotations.SerializedName

class Advantages {
    @SerializedName("Items")
    var items: List<ViewConfig>? = null

    @SerializedName("Is checkmarks enabled")
    var isCheckMarksEnabled: Boolean? = null
}
