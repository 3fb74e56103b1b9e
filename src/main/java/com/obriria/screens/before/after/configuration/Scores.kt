package com.obriria.screens.before.after.configuration

import com.google.gson.annotations.SerializedName

/**
 * The user ratings shown in turn, and the delay between two of them in seconds.
 */
class Scores {
    @SerializedName("Data")
    var data: List<Datum>? = null

    @SerializedName("Switch delay")
    var switchDelay: Float? = null
}
