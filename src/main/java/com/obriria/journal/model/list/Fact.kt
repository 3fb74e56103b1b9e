/*
 * Fact entry made of emoji, title and body, all nullable and defaulting to null.
 */
package com.obriria.journal.model.list

data class Fact(
    var emoji: String? = null,
    var title: String? = null,
    var body: String? = null
) : JournalListItem()
