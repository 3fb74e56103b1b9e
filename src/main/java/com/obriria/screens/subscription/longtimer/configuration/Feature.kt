/*
 * Wraps one Title per feature entry and is reused by both LongTimerConfig.features and
 * Users.userList.
 */
package com.obriria.screens.subscription.longtimer.configuration

import com.google.gson.annotations.SerializedName

class Feature {
    @SerializedName("Title")
    var title: Title? = null
}
