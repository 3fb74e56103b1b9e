/*
 * The "Who should use this app" block: a heading Title and a Feature list read from "Features".
 */
package com.obriria.screens.subscription.longtimer.configuration

import com.google.gson.annotations.SerializedName

class Users {
    @SerializedName("Title")
    var text: Title? = null

    @SerializedName("Features")
    var userList: List<Feature>? = null

}
