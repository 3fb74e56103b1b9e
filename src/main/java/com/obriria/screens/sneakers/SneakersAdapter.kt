/*
 * Binds up to five ViewConfig entries into item_sneakers rows. Each row's text comes from its
 * config, and one flag shows or hides the check mark for every row.
 */
package com.obriria.screens.sneakers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.obriria.afbilling.R
import com.obriria.screens.configuration.ViewConfig
import com.obriria.screens.configuration.set
import com.obriria.screens.utils.toDp
import com.obriria.sizefactor.SizeFactorViewHolder

class SneakersAdapter(private val config: List<ViewConfig>,
                      private val isShowChecked: Boolean
) : RecyclerView.Adapter<SneakersAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sneakers, parent, false)
        return ViewHolder(view);
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Uses adapterPosition to pick the row's config entry.
        holder.itemView.findViewById<TextView>(R.id.textValue).set(config[holder.adapterPosition])
        with(holder.itemView.context) {
            // Both branches set visibility and padding, because a recycled row keeps whatever the
            // previous bind left on it.
            if (isShowChecked) {
                holder.itemView.findViewById<AppCompatImageView>(R.id.checkbox).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.textValue)
                    .setPadding(8f.toDp(this).toInt(), 0, 0, 0)
            } else {
                holder.itemView.findViewById<AppCompatImageView>(R.id.checkbox).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.textValue).setPadding(0, 0, 0, 0)
            }
        }
    }

    override fun getItemCount(): Int {
        // Rows are capped at five, so a list of eight items shows only the first five.
        return if(config.size > 5) 5 else config.size
    }

    class ViewHolder(view: View) : SizeFactorViewHolder(view)
}
