/*
 * Turns a stored PresetEntity into a PresetDto for the domain layer, copying the title and the
 * three URLs; the presetId column is not carried into the DTO.
 */
package com.dravitia.lightroom.data.converter

import com.dravitia.lightroom.core.utils.conversion.FromDatabaseConverter
import com.dravitia.lightroom.data.database.entity.PresetEntity
import com.dravitia.lightroom.domain.dto.PresetDto

object PresetFromDbConverter : FromDatabaseConverter<PresetEntity, PresetDto>() {

    override fun entityToDomain(entity: PresetEntity): PresetDto {
        return PresetDto(
            title = entity.title,
            imageBeforeUrl = entity.imageBeforeUrl,
            imageAfterUrl = entity.imageAfterUrl,
            presetDngUrl = entity.presetDngUrl
        )
    }
}
