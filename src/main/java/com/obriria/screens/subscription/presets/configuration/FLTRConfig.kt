/*
 * Top-level Gson model grouping the "First button", "Second button" and "Continue button" objects;
 * each parameter defaults to null, so any key missing from the JSON stays null.
 */
package com.obriria.screens.subscription.presets.configuration

import com.google.gson.annotations.SerializedName

data class FLTRConfig(

    @SerializedName("First button")
    var firstButton: FirstButton? = null,

    @SerializedName("Second button")
    var secondButton: SecondButton? = null,

    @SerializedName("Continue button")
    var continueButton: ContinueButton? = null

)
