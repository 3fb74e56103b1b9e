/*
 * Tells DiffUtil how to compare pack lists. Entries with matching ids are the same pack, and they
 * count as unchanged only when equals reports the two PackDto objects equal. So a pack keeps its
 * place through edits to its other fields.
 */
package com.dravitia.lightroom.ui.presets.catalog.adapter.packs

import androidx.recyclerview.widget.DiffUtil
import com.dravitia.lightroom.domain.dto.PackDto

class PacksItemCallback : DiffUtil.ItemCallback<PackDto>() {
    override fun areItemsTheSame(oldItem: PackDto, newItem: PackDto) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: PackDto, newItem: PackDto) = oldItem == newItem
}
