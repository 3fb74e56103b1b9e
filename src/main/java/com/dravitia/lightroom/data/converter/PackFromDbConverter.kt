/*
 * Builds a PackDto from a pack row and its related presets, copying the pack's own columns and
 * converting each preset through PresetFromDbConverter.
 */
package com.dravitia.lightroom.data.converter

import com.dravitia.lightroom.core.utils.conversion.FromDatabaseConverter
import com.dravitia.lightroom.data.database.relationship.PackWithPresets
import com.dravitia.lightroom.domain.dto.PackDto

object PackFromDbConverter : FromDatabaseConverter<PackWithPresets, PackDto>() {

    /**
     * isFavorite is the locally stored flag written by PackDao.markPackAsFavorite; the network
     * mapping never supplies it.
     */
    override fun entityToDomain(entity: PackWithPresets): PackDto {
        return PackDto(
            id = entity.pack.packId,
            title = entity.pack.title,
            presetsList = entity.presets.map { PresetFromDbConverter.entityToDomain(it) },
            imageCoverUrl = entity.pack.imageCoverUrl,
            firstTag = entity.pack.firstTag,
            secondTag = entity.pack.secondTag,
            thirdTag = entity.pack.thirdTag,
            isFree = entity.pack.isFree,
            isFavorite = entity.pack.isFavorite
        )
    }
}
