/*
 * Binds a section heading row in a RecyclerView list. Position 1 gets the personal-info title with
 * no top margin, and position 3 gets the account title with a 32.px top margin.
 */
package com.obriria.screens.profile

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obriria.afbilling.R
import com.obriria.screens.utils.px
import com.obriria.sizefactor.SizeFactorViewHolder

class TitleViewHolder(private val view: View) : SizeFactorViewHolder(view) {

    fun bindTitle(position: Int) {
        when (position) {
            1 -> {
                // A holder recycled from position 3 drops that margin.
                with(view.layoutParams as RecyclerView.LayoutParams) {
                    topMargin = 0
                }
                view.findViewById<TextView>(R.id.titleViewHolderTextView).text =
                        view.context.getString(R.string.personal_info)
            }

            // Any other position changes neither the text nor the margin, so a recycled holder
            // keeps whatever it last showed.
            3 -> {
                with(view.layoutParams as RecyclerView.LayoutParams) {
                    topMargin = 32.px
                }

                view.findViewById<TextView>(R.id.titleViewHolderTextView).text =
                        view.context.getString(R.string.account)
            }
        }
    }
}
