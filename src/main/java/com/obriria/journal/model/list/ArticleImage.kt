/*
 * Image article entry with separate preview and internal image URLs; every field defaults to null.
 */
package com.obriria.journal.model.list

data class ArticleImage(
    var previewImageURL: String? = null,
    var internalImageURL: String? = null,
    var title: String? = null,
    var readTime: Int? = null,
    var body: String? = null
) : JournalListItem()
