/*
 * Shows PresetDto rows through PresetViewHolder, diffs them with PresetItemCallback and gives
 * every row the same action listener. showHint and isPaid change only through the two notify
 * methods, which rebind the rows those flags affect.
 */
package com.dravitia.lightroom.ui.presets.details.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.dravitia.lightroom.databinding.ItemPresetBinding
import com.dravitia.lightroom.domain.dto.PresetDto

class PresetsAdapter(
    private var showHint: Boolean = false,
    private var isPaid: Boolean = false,
    private val actionListener: (PackDetailsAction) -> Unit
) : ListAdapter<PresetDto, PresetViewHolder>(
    PresetItemCallback()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetViewHolder {
        val binding = ItemPresetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PresetViewHolder(binding, actionListener)
    }

    override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
        // Only the first row can show the hint: with showHint true, position 0 gets true and
        // position 3 gets false.
        holder.bind(currentList[position], position == 0 && showHint, isPaid)
    }

    override fun getItemCount(): Int = currentList.size

    fun notifyShowHint(showHint: Boolean) {
        this.showHint = showHint
        // Only row 0 depends on showHint, so only that row is rebound.
        notifyItemChanged(0)
    }

    fun notifyNeedToPayForSubscription(isPaid: Boolean) {
        this.isPaid = isPaid
        // isPaid sets every row's button label, so every row is rebound.
        notifyDataSetChanged()
    }
}
