/*
 * Links one category to one pack by their string IDs, one pair per instance.
 */
package com.dravitia.lightroom.data.database.reference

data class CategoryPackCrossReference(
    val categoryId: String,
    val packId: String
)
