/*
 * Immutable category record; data-class equality compares both the identifier and the title.
 */
package com.dravitia.lightroom.data.database.entity

data class CategoryEntity(
    val categoryId: String,
    val title: String
)
