/*
 * Gson model that maps a JSON object's "id" field to a string.
 */
package com.dravitia.lightroom.data.network.model

import com.google.gson.annotations.SerializedName

data class PresetId(@SerializedName("id") val id: String)
