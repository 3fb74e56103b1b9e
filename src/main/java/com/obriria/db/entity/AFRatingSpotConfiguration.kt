package com.obriria.db.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A rating spot: the rating may be asked once [actionCount] actions titled [actionTitle] were counted, from
 * session [sessionCount] on, while it is enabled (1) and not completed.
 */
open class AFRatingSpotConfiguration : RealmObject() {
    @PrimaryKey
    var id: String? = null
    var actionTitle: String? = null
    var sessionCount: Int? = null
    var actionCount: Int = 0
    var currentActionCount: Int = 0
    var isEnabled: Int = 0
    var isCompleted: Boolean = false

    /**
     * The stored configuration with the same [id], taken when a new list is saved. Not stored itself (transient):
     * a link to a row of the same [id] would be that same row.
     */
    @Transient
    var customParams: AFRatingSpotConfiguration? = null

    val isActionCountEqualCurrentActionCount: Boolean
        get() = actionCount == currentActionCount
}
