/*
 * Holds three string values that Gson maps from snake_case JSON keys into the settings object.
 */
package com.dravitia.lightroom.domain.dto

import com.google.gson.annotations.SerializedName

data class SettingsDto(
        @SerializedName("terms_of_service_key") val termsOfServiceKey: String,
        @SerializedName("privacy_policy_key") val privacyPolicyKey: String,
        @SerializedName("information_key") val informationKey: String)
