/*
 * Gson model of a catalog pack that refers to its presets by ID objects and also carries a cover
 * image, tags and a free flag.
 */
package com.dravitia.lightroom.data.network.model

import com.google.gson.annotations.SerializedName

data class Pack (
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("presets") val presetsIdsList: List<PresetId>,
    @SerializedName("imageCover") val imageCover: String,
    @SerializedName("tags") val tags: Tags,
    @SerializedName("isFree") val isFree: Boolean
)
