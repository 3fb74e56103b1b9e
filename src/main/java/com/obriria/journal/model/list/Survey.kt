/*
 * Survey entry shaped like a quiz without the descriptions; answers and the selected index default
 * to null.
 */
package com.obriria.journal.model.list

import com.obriria.journal.model.Answer

data class Survey(
    var id: String? = null,
    var title: String? = null,
    var answers: List<Answer>? = null,
    var selectedAnswerIndex: Int? = null
) : JournalListItem()
