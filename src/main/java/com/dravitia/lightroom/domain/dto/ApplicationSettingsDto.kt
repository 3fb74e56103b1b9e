/*
 * Wraps the settings object found under the JSON key "Settings" for Gson.
 */
package com.dravitia.lightroom.domain.dto

import com.google.gson.annotations.SerializedName

data class ApplicationSettingsDto(@SerializedName("Settings") val settings: SettingsDto)
