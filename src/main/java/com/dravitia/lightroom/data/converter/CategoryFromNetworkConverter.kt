/*
 * Maps a network Category to a CategoryEntity holding only its id and title; packs are not
 * carried, so linking a category to its packs is done separately.
 */
package com.dravitia.lightroom.data.converter

import com.dravitia.lightroom.core.utils.conversion.FromNetworkConverter
import com.dravitia.lightroom.data.database.entity.CategoryEntity
import com.dravitia.lightroom.data.network.model.Category

object CategoryFromNetworkConverter : FromNetworkConverter<Category, CategoryEntity>() {

    override fun networkToEntity(network: Category): CategoryEntity {
        return CategoryEntity(
            categoryId = network.id,
            title = network.title
        )
    }
}
