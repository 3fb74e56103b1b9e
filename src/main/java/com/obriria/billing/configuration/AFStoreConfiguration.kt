/*
 * Gson model of the store configuration: spots and products keyed by string, plus an optional
 * custom free-trial duration and an optional logic type.
 */
package com.obriria.billing.configuration

import com.google.gson.annotations.SerializedName

class AFStoreConfiguration {
    @SerializedName("Spots")
    var spots: HashMap<String, Spot> = HashMap()

    @SerializedName("Products")
    var products: HashMap<String, Product> = HashMap()

    @SerializedName("Custom Free Trial duration")
    var customFreeTrialDuration: Int? = null

    @SerializedName("Logic type")
    var logicType: AFStoreSpotLogicType? = null

}
