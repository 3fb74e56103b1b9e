/*
 * Turns a list of packs into cards and passes the orientation flag and shared click listener to
 * every PackViewHolder. The flag defaults to true, which gives screen-scaled card widths. False
 * keeps the layout's own width.
 */
package com.dravitia.lightroom.ui.presets.catalog.adapter.packs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.dravitia.lightroom.databinding.ItemPackBinding
import com.dravitia.lightroom.domain.dto.PackDto
import com.dravitia.lightroom.ui.presets.catalog.adapter.CategoriesListAction

class PacksAdapter(
    private val isHorizontal: Boolean = true,
    private val actionListener: (CategoriesListAction) -> Unit
) : ListAdapter<PackDto, PackViewHolder>(PacksItemCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackViewHolder {
        val binding = ItemPackBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Every holder from this adapter has the same orientation, because the flag is fixed when
        // the adapter is built.
        return PackViewHolder(binding, actionListener, isHorizontal)
    }

    override fun onBindViewHolder(holder: PackViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    /**
     * Matches ListAdapter's own count, taken from the latest submitted list.
     */
    override fun getItemCount() = currentList.size
}
