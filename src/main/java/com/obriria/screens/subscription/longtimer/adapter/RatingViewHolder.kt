/*
 * Fills one review row from the config: the four views are looked up once when the holder is
 * built, and bind copies the review's texts and rating in, tints the stars with the shared
 * reviewsConfig color, then picks light or dark colors by night mode. All of this sits in one try,
 * so the first failure skips every later step of that bind.
 */
package com.obriria.screens.subscription.longtimer.adapter

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRatingBar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.obriria.afbilling.R
import com.obriria.screens.subscription.longtimer.configuration.Review
import com.obriria.screens.subscription.longtimer.configuration.Reviews

class RatingViewHolder(
    val view: View,
    val reviewsConfig: Reviews
) : RecyclerView.ViewHolder(view) {

    /**
     * Each lookup uses !!, so the inflated layout must contain all four ids or construction
     * throws; the same references serve every later bind of a recycled holder.
     */
    private val title: TextView = view.findViewById<TextView>(R.id.ratingTitle)!!
    private val text: TextView = view.findViewById<TextView>(R.id.ratingText)!!
    private val stars: AppCompatRatingBar = view.findViewById<AppCompatRatingBar>(R.id.ratingStars)!!
    private val card: CardView = view.findViewById<CardView>(R.id.cardHolder)!!

    /**
     * A null review returns at once and leaves the previous content showing; a null rating
     * likewise keeps the earlier star count.
     */
    fun bind(review: Review?) {
        if (review == null) return
        try {
            title.text = review.title?.text
            text.text = review.reviewText?.text
            review.rating?.let { stars.rating = it }
            // The cast throws unless the bar's progress drawable is a LayerDrawable, and
            // getDrawable(2) needs at least three layers; either failure, or an unparsable
            // reviewsConfig.color, skips all text and card coloring below.
            val progressDrawable: LayerDrawable = stars.progressDrawable as LayerDrawable
            progressDrawable.getDrawable(2)
                .setColorFilter(Color.parseColor(reviewsConfig.color), PorterDuff.Mode.SRC_ATOP)

            // Masking keeps only the night bits: uiMode 0x21 masked with 0x30 gives 0x20, the dark
            // branch; an undefined night state reaches else and uses light colors.
            when (view.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> {
                    title.setTextColor(Color.parseColor(review.title?.textcolor?.darkMode))
                    text.setTextColor(Color.parseColor(review.reviewText?.textcolor?.darkMode))
                    // The card color is applied only when present, so a missing one keeps the
                    // background from an earlier bind, while missing title or text colors throw
                    // into the catch.
                    if (review.view != null && review.view?.color != null && review.view?.color?.darkMode != null) {
                        card.setCardBackgroundColor(
                            Color.parseColor(
                                review.view?.color?.darkMode
                            )
                        )
                    }
                }
                Configuration.UI_MODE_NIGHT_NO -> {
                    title.setTextColor(Color.parseColor(review.title?.textcolor?.lightMode))
                    text.setTextColor(Color.parseColor(review.reviewText?.textcolor?.lightMode))
                    if (review.view != null && review.view?.color != null && review.view?.color?.lightMode != null) {
                        card.setCardBackgroundColor(
                            Color.parseColor(
                                review.view?.color?.lightMode
                            )
                        )
                    }
                }
                else -> {
                    title.setTextColor(Color.parseColor(review.title?.textcolor?.lightMode))
                    text.setTextColor(Color.parseColor(review.reviewText?.textcolor?.lightMode))
                    if (review.view != null && review.view?.color != null && review.view?.color?.lightMode != null) {
                        card.setCardBackgroundColor(
                            Color.parseColor(
                                review.view?.color?.lightMode
                            )
                        )
                    }
                }
            }

        } catch (e: Exception) {
            // missing or malformed colors in the config are ignored
        }
    }

}
