/*
 * One review card: a title, text read from "Description label", a ColoredView and a rating.
 */
package com.obriria.screens.subscription.longtimer.configuration

import com.google.gson.annotations.SerializedName

class Review {
    @SerializedName("Title")
    var title: Title? = null

    @SerializedName("Description label")
    var reviewText: Title? = null

    @SerializedName("View")
    var view: ColoredView? = null

    /**
     * When "Rating" is absent, 0f remains, but an explicit null sets null because the type is
     * nullable.
     */
    @SerializedName("Rating")

    var rating: Float?=0f
}
