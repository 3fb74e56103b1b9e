/*
 * Article list entry; every field defaults to null, which allows a no-argument constructor.
 */
package com.obriria.journal.model.list

data class Article(
    var imageURL: String? = null,
    var title: String? = null,
    var readTime: Int? = null,
    var bodyShort: String? = null,
    var body: String? = null
) : JournalListItem()
