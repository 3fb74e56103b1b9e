/*
 * Gson maps the JSON keys with spaces below onto these fields. Absent keys keep the empty
 * defaults.
 */
package com.obriria.screens.profile

import com.google.gson.annotations.SerializedName

class ProfileInfoConfig {

    @SerializedName("Privacy URL")
    var privacyUrl: String = ""

    @SerializedName("Terms URL")
    var termsUrl: String = ""

    @SerializedName("About subscription")
    var aboutSubscription: String = ""
}
