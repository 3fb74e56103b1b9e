/*
 * Combines receipt, user and device data with a hash into one Gson-serialized request body.
 */
package com.obriria.billing.validation.body

import com.google.gson.annotations.SerializedName

/**
 * Receipt and user data may be null; device data and hash may not.
 */
class ValidationBody(
    @SerializedName("receiptData") val receiptData: ReceiptData?,
    @SerializedName("userData") val userData: UserData?,
    @SerializedName("deviceData") val deviceData: DeviceData,
    @SerializedName("hash") val hash: String
)
