/*
 * Wraps an optional authentication id, serialized by Gson as firebaseAuthId.
 */
package com.obriria.billing.validation.body

import com.google.gson.annotations.SerializedName

 data class UserData(@SerializedName("firebaseAuthId") val firebaseAuthId: String?)
