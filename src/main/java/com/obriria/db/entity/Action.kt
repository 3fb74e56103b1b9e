package com.obriria.db.entity

import com.google.gson.annotations.Expose
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * An action of the ads configuration, by [name]; an interstitial is shown for it only while it is enabled.
 */
open class Action : RealmObject() {
    @Expose
    @PrimaryKey
    var name: String? = null

    @Expose
    var isEnabled: Boolean = false
}
