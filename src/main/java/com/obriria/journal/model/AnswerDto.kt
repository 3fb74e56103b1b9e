/*
 * Realm-stored copy of an Answer, keyed by dbId, which Realm requires to be unique per row.
 */
package com.obriria.journal.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class AnswerDto : RealmObject() {

    @PrimaryKey
    var dbId: String = ""

    var title: String? = null

    var value: Int? = null

    var emoji: String? = null

    var isValued: Boolean? = null
}
