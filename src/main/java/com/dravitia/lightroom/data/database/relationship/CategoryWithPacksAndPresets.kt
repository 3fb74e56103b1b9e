/*
 * Nests a category entity over a list of packs, each holding its own preset list.
 */
package com.dravitia.lightroom.data.database.relationship

import com.dravitia.lightroom.data.database.entity.CategoryEntity

data class CategoryWithPacksAndPresets(
    val category: CategoryEntity,
    val packs: List<PackWithPresets>
)
