/*
 * Carries a purchase receipt's token, product, package, payload and type as Gson-serialized JSON
 * fields.
 */
package com.obriria.billing.validation.body

import com.google.gson.annotations.SerializedName

 /**
  * _package maps to the JSON key package, since package is a Kotlin keyword.
  */
 data class ReceiptData(
    @SerializedName("purchaseToken") val purchaseToken: String,
    @SerializedName("productId") val productId: String,
    @SerializedName("package") val _package: String,
    @SerializedName("developerPayload") val developerPayload: String,
    @SerializedName("type") val type: String
)
