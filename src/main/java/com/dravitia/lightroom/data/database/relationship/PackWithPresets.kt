/*
 * Pairs one pack entity with a list of preset entities, forming the inner level of
 * CategoryWithPacksAndPresets.
 */
package com.dravitia.lightroom.data.database.relationship

import com.dravitia.lightroom.data.database.entity.PackEntity
import com.dravitia.lightroom.data.database.entity.PresetEntity

data class PackWithPresets(
    val pack: PackEntity,
    val presets: List<PresetEntity>
)
