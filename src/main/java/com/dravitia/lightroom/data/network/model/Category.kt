/*
 * Gson model of a catalog category, whose packs arrive as ID-only objects rather than full packs.
 */
package com.dravitia.lightroom.data.network.model

import com.google.gson.annotations.SerializedName

data class Category (
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("packs") val packsIdsList: List<PackId>
)
