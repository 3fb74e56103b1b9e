/*
 * Gson model whose two keys stay empty strings, not null, when their JSON members are absent.
 */
package com.obriria.billing.configuration

import com.google.gson.annotations.SerializedName

class Defaults {
    @SerializedName("monetization_configuration_key")
    var monetizationConfigurationKey: String? = ""

    @SerializedName("Rating_Config")
    var ratingConfig: String? = ""
}
