/*
 * Quiz entry with answers, valid and invalid descriptions, and a mutable selected index; every
 * field defaults to null.
 */
package com.obriria.journal.model.list

import com.obriria.journal.model.Answer

data class Quiz(
    var id: String? = null,
    var title: String? = null,
    var validDescription: String? = null,
    var invalidDescription: String? = null,
    var answers: List<Answer>? = null,
    var selectedAnswerIndex: Int? = null
) : JournalListItem()
