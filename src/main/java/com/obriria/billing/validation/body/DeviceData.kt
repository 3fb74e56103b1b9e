/*
 * Carries device identifiers and an optional install time, serialized by Gson under these keys.
 */
package com.obriria.billing.validation.body

import com.google.gson.annotations.SerializedName

 data class DeviceData(
    @SerializedName("appsflyerId") val appsflyerId: String,
    @SerializedName("idfa") var idfa: String?,
    @SerializedName("installTime") val installTime: Long?
)
