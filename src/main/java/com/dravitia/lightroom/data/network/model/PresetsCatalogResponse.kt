/*
 * Gson model of a catalog payload whose capitalized keys Presets, Packs and Categories map to
 * three lists.
 */
package com.dravitia.lightroom.data.network.model

import com.google.gson.annotations.SerializedName

data class PresetsCatalogResponse(
    @SerializedName("Presets") val presetsList: List<Preset>,
    @SerializedName("Packs") val packsList: List<Pack>,
    @SerializedName("Categories") val categoriesList: List<Category>
)
