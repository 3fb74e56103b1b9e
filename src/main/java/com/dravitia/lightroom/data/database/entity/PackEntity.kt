/*
 * Immutable pack record holding a cover URL, three tag strings and a free flag; isFavorite
 * defaults to false when omitted.
 */
package com.dravitia.lightroom.data.database.entity

data class PackEntity(
    val packId: String,
    val title: String,
    val imageCoverUrl: String,
    val firstTag: String,
    val secondTag: String,
    val thirdTag: String,
    val isFree: Boolean,
    val isFavorite: Boolean = false
)
