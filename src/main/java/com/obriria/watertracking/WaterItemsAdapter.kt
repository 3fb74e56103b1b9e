/*
 * Keeps the WaterItems shown in a RecyclerView, applies new lists through DiffUtil, and counts the
 * item animations that are running. Each holder reports start and end back here, and when the
 * count drops to zero the optional end callback fires.
 */
package com.obriria.watertracking

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obriria.afbilling.R

class WaterItemsAdapter(
    private val onAnimationEndListener: (() -> Unit)? =null,
    private  val  onWaterItemClick: (Int) -> Unit
) : RecyclerView.Adapter<WaterItemViewHolder>() {

    private var states = mutableListOf<WaterItem>()
    /**
     * Each start raises it and each end lowers it, so zero after an end means no bound animation
     * is still running.
     */
    private var animationCounter = 0

    override fun getItemCount(): Int =
        states.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaterItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context);
        val view = layoutInflater.inflate(R.layout.item_water, parent, false)
        return WaterItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: WaterItemViewHolder, position: Int) {
        holder.bind(states[position], this::onAnimationStart, this::onAnimationEnd) {
            onWaterItemClick(position)
        }
    }

    fun updateStates(newStates: List<WaterItem>) {
        // The diff is computed before states is overwritten, because the callback holds this same
        // list as its old list.
        val diffUtil = DiffUtil.calculateDiff(WaterItemDiffCallback(states, newStates))
        states.clear()
        states.addAll(newStates)
        diffUtil.dispatchUpdatesTo(this)
    }

    private fun onAnimationStart() {
        animationCounter += 1
    }

    private fun onAnimationEnd() {
        animationCounter -= 1
        if (animationCounter == 0) {
            Log.e("animationlistner", " super animation callback")
            onAnimationEndListener?.invoke()}
    }
}
