package com.dravitia.lightroom.ui.presets.details.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dravitia.lightroom.domain.dto.PresetDto

/**
 * A preset has no id of its own: its title tells it apart within a pack.
 */
class PresetItemCallback : DiffUtil.ItemCallback<PresetDto>() {
    override fun areItemsTheSame(oldItem: PresetDto, newItem: PresetDto) = oldItem.title == newItem.title

    override fun areContentsTheSame(oldItem: PresetDto, newItem: PresetDto) = oldItem == newItem
}
