/*
 * Turns a category row loaded with its packs and their presets into a CategoryDto, passing each
 * pack to PackFromDbConverter, which in turn converts that pack's presets.
 */
package com.dravitia.lightroom.data.converter

import com.dravitia.lightroom.core.utils.conversion.FromDatabaseConverter
import com.dravitia.lightroom.data.database.relationship.CategoryWithPacksAndPresets
import com.dravitia.lightroom.domain.dto.CategoryDto

object CategoryFromDbConverter : FromDatabaseConverter<CategoryWithPacksAndPresets, CategoryDto>() {

    override fun entityToDomain(entity: CategoryWithPacksAndPresets): CategoryDto {
        return CategoryDto(
            id = entity.category.categoryId,
            title = entity.category.title,
            packsList = entity.packs.map { PackFromDbConverter.entityToDomain(it) }
        )
    }
}
