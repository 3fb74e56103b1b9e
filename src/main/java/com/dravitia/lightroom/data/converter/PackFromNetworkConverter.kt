/*
 * Flattens a network Pack into a PackEntity row: the nested tags become three separate columns,
 * presets are not carried, and isFavorite is not passed, so the entity's own default applies.
 */
package com.dravitia.lightroom.data.converter

import com.dravitia.lightroom.core.utils.conversion.FromNetworkConverter
import com.dravitia.lightroom.data.database.entity.PackEntity
import com.dravitia.lightroom.data.network.model.Pack

object PackFromNetworkConverter : FromNetworkConverter<Pack, PackEntity>() {

    override fun networkToEntity(network: Pack): PackEntity {
        return PackEntity(
            packId = network.id,
            title = network.title,
            imageCoverUrl = network.imageCover,
            firstTag = network.tags.tag1,
            secondTag = network.tags.tag2,
            thirdTag = network.tags.tag3,
            isFree = network.isFree
        )
    }
}
