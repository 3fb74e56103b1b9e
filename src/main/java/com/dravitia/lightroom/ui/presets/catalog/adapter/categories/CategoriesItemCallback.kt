/*
 * Tells DiffUtil how to compare category lists. Two entries are the same item when their ids
 * match, and are unchanged when equals reports the two CategoryDto objects equal. So a category
 * whose fields change but whose id stays the same counts as an updated item.
 */
package com.dravitia.lightroom.ui.presets.catalog.adapter.categories

import androidx.recyclerview.widget.DiffUtil
import com.dravitia.lightroom.domain.dto.CategoryDto

class CategoriesItemCallback : DiffUtil.ItemCallback<CategoryDto>() {
    override fun areItemsTheSame(oldItem: CategoryDto, newItem: CategoryDto) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: CategoryDto, newItem: CategoryDto) = oldItem == newItem
}
