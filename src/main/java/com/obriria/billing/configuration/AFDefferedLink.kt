/*
 * Gson model of one deferred link entry: three optional configuration keys, each left null when
 * its JSON member is absent.
 */
package com.obriria.billing.configuration

import com.google.gson.annotations.SerializedName

/**
 * Single entry of the deferred links configuration.
 *
 */
class AFDefferedLink {
    @SerializedName("monetization_configuration_key")
    val monetizationConfigurationKey: String? = null

    @SerializedName("Rating_Config")
    val ratingConfig: String? = null

    @SerializedName("profile_info_screen_config")
    val profileInfoScreenConfig: String? = null
}
