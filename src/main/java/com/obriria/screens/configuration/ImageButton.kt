/*
 * Adds a Gson-mapped image to the ViewConfig styling, for buttons drawn as images.
 */
package com.obriria.screens.configuration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ImageButton : ViewConfig() {
    @SerializedName("Image")
    @Expose
    var image: Image? = null
}
