/*
 * Gson model of one preset with its title, before and after images, and preset DNG reference, each
 * a string.
 */
package com.dravitia.lightroom.data.network.model

import com.google.gson.annotations.SerializedName

data class Preset (
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("imageBefore") val imageBefore: String,
    @SerializedName("imageAfter") val imageAfter: String,
    @SerializedName("presetDNG") val presetDng: String
)
