/*
 * Links one pack to one preset by their string IDs, one pair per instance.
 */
package com.dravitia.lightroom.data.database.reference

data class PackPresetCrossReference(
    val packId: String,
    val presetId: String
)
