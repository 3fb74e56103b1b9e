/*
 * Shows each review in the list as a card inflated from item_card_rating. Every holder receives
 * the shared Reviews configuration when it is created, and binding passes it the review at that
 * position, which may be null.
 */
package com.obriria.screens.subscription.longtimer.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obriria.afbilling.R
import com.obriria.screens.subscription.longtimer.configuration.Review
import com.obriria.screens.subscription.longtimer.configuration.Reviews

class RatingAdapter(
    private val context: Context,
    private val reviews: List<Review?>?,
    val reviewsConfig: Reviews
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_card_rating, parent, false)

        return RatingViewHolder(view, reviewsConfig)
    }

    override fun getItemCount(): Int {
        // Because of the !!, a null review list throws NullPointerException as soon as the
        // RecyclerView asks for a count.
        return reviews!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RatingViewHolder) {
            holder.bind(reviews?.get(position))
        }
    }
}
