package com.dravitia.lightroom.data.converter

import com.dravitia.lightroom.core.utils.conversion.FromDatabaseConverter
import com.dravitia.lightroom.data.database.relationship.CategoryWithPacksAndPresets
import com.dravitia.lightroom.domain.dto.CategoryDto

object CategoryFromDbConverter : FromDatabaseConverter<CategoryWithPacksAndPresets, CategoryDto>() {

    /**
     * Each nested pack, with its presets, goes through PackFromDbConverter, keeping the order of
     * the relation list.
     */
    override fun entityToDomain(entity: CategoryWithPacksAndPresets): CategoryDto {
        return CategoryDto(
            categoryId = entity.category.categoryId,
            categoryTitle = entity.category.title,
            packs = entity.packs.map { PackFromDbConverter.entityToDomain(it) }
        )
    }
}
