/*
 * Quote entry with a body plus author name, description and avatar URL, all defaulting to null.
 */
package com.obriria.journal.model.list

data class Quote(
    var body: String? = null,
    var authorName: String? = null,
    var authorDescription: String? = null,
    var authorAvatarURL: String? = null
) : JournalListItem()
