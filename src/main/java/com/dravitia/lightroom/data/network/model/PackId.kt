/*
 * Wraps one pack ID to match the objects in a category's packs array.
 */
package com.dravitia.lightroom.data.network.model

import com.google.gson.annotations.SerializedName

data class PackId (
    @SerializedName("id") val id: String
)
