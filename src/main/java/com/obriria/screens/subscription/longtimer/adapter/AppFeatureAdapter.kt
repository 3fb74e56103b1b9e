/*
 * Shows feature titles in a RecyclerView. Each row inflates the item layout, then hands its title
 * and the shared config to AppFeatureViewHolder.bind.
 */
package com.obriria.screens.subscription.longtimer.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obriria.afbilling.R
import com.obriria.screens.subscription.longtimer.configuration.LongTimerConfig
import com.obriria.screens.subscription.longtimer.configuration.Title

class AppFeatureAdapter(
    val context: Context,
    private val features: List<Title?>?,
    val config: LongTimerConfig,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppFeatureViewHolder {
        return AppFeatureViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_app_feature, parent, false)
        )
    }

    /**
     * A null list yields zero rows, so onBindViewHolder is never called for it.
     */
    override fun getItemCount(): Int = features?.size ?: 0

    /**
     * Entries must be non-null, or the assertion throws. A holder of any other type is skipped
     * without binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? AppFeatureViewHolder)?.bind(features?.get(position)!!, config)
    }
}
