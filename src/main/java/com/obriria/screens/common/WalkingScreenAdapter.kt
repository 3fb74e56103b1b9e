/*
 * Shows at most five text rows from a list of ViewConfig entries, inflating item_sneakers for each
 * row, styling its text through View.set and showing or hiding every row's checkbox together
 * according to isShowChecked.
 */
package com.obriria.screens.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obriria.afbilling.R
import com.obriria.screens.configuration.ViewConfig
import com.obriria.screens.configuration.set
import com.obriria.screens.utils.toDp
import com.obriria.sizefactor.SizeFactorViewHolder
import kotlinx.android.synthetic.main.item_sneakers.view.*

class WalkingScreenAdapter(private val config: List<ViewConfig>,
                           private val isShowChecked: Boolean
) : RecyclerView.Adapter<WalkingScreenAdapter.ViewHolder>() {

    // Adds nothing to SizeFactorViewHolder; it only gives this adapter its own holder type.
    class ViewHolder(view: View) : SizeFactorViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sneakers, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view = holder.itemView
        view.textValue.set(config[holder.adapterPosition])

        with(view.context) {
            if (isShowChecked) {
                    view.checkbox.visibility = View.VISIBLE
                // With the checkbox visible, the text gets a left inset of 8 run through toDp and
                // truncated to Int; the else branch resets it to zero because a recycled row may
                // keep the old inset.
                val padding = 8f.toDp(this).toInt()
                view.textValue.setPadding(padding, 0, 0, 0)
            } else {
                    view.checkbox.visibility = View.GONE

                view.textValue.setPadding(0, 0, 0, 0)
            }
        }
    }

    // Seven entries give 5 rows, three give 3.
    override fun getItemCount() = if (config.size <= 5) config.size else 5
}
