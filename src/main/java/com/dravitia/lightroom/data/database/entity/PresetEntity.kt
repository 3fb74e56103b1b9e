/*
 * Immutable preset record holding before and after image URLs plus a DNG file URL.
 */
package com.dravitia.lightroom.data.database.entity

data class PresetEntity(
    val presetId: String,
    val title: String,
    val imageBeforeUrl: String,
    val imageAfterUrl: String,
    val presetDngUrl: String
)
