/*
 * Tells DiffUtil how two WaterItem lists differ: items match by index, and contents match when
 * both index and state are equal.
 */
package com.obriria.watertracking

import androidx.recyclerview.widget.DiffUtil

class WaterItemDiffCallback(
    private val oldWaterItemStates: List<WaterItem>,
    private val newWaterItemStates: List<WaterItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldWaterItemStates.size

    override fun getNewListSize(): Int = newWaterItemStates.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldWaterItemStates[oldItemPosition].index == newWaterItemStates[newItemPosition].index

    /**
     * The states are singleton objects, so == compares identity; index 3 going from AquaPlus to
     * AquaMarkIn counts as a content change.
     */
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val (oldIndex, oldState) = oldWaterItemStates[oldPosition]
        val (newIndex, newState) = newWaterItemStates[newPosition]
        return oldIndex == newIndex && oldState == newState
    }
}
