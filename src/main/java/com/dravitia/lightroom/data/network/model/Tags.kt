/*
 * Gson model mapping the numeric JSON keys "1", "2" and "3" to three tag strings.
 */
package com.dravitia.lightroom.data.network.model

import com.google.gson.annotations.SerializedName

data class Tags(@SerializedName("1") val tag1: String,
                @SerializedName("2") val tag2: String,
                @SerializedName("3") val tag3: String)
