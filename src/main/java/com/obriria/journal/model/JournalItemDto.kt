/*
 * Stores one journal entry in Realm with JournalItem's fields, but with answers as a RealmList of
 * AnswerDto.
 */
package com.obriria.journal.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Realm needs model classes to be open so it can subclass them.
 */
open class JournalItemDto : RealmObject() {

    /**
     * As primary key, each stored entry needs its own dbId; unlike in JournalItem,
     * selectedAnswerIndex is saved here too.
     */
    @PrimaryKey
    var dbId: String = ""

    var type: String? = null

    var id: String? = null

    var title: String? = null

    var validDescription: String? = null

    var invalidDescription: String? = null

    var answers: RealmList<AnswerDto>? = null

    var body: String? = null

    var authorName: String? = null

    var authorDescription: String? = null

    var authorAvatarURL: String? = null

    var emoji: String? = null

    var previewImageURL: String? = null

    var internalImageURL: String? = null

    var readTime: Int? = null

    var imageURL: String? = null

    var bodyShort: String? = null

    var selectedAnswerIndex: Int? = null
}
