/*
 * Maps a network Preset to a PresetEntity row, keeping the network id as presetId and moving
 * imageBefore, imageAfter and presetDng into the matching URL columns.
 */
package com.dravitia.lightroom.data.converter

import com.dravitia.lightroom.core.utils.conversion.FromNetworkConverter
import com.dravitia.lightroom.data.database.entity.PresetEntity
import com.dravitia.lightroom.data.network.model.Preset

object PresetFromNetworkConverter : FromNetworkConverter<Preset, PresetEntity>() {

    override fun networkToEntity(network: Preset): PresetEntity {
        return PresetEntity(
            presetId = network.id,
            title = network.title,
            imageBeforeUrl = network.imageBefore,
            imageAfterUrl = network.imageAfter,
            presetDngUrl = network.presetDng
        )
    }
}
