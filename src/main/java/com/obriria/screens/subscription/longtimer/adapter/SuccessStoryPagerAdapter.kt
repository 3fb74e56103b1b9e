/*
 * Turns a list of success stories into pages inflated from item_success_page, binding each story's
 * image, name, location and count texts. Colors come from the one stories config shared by every
 * page: a rounded background behind the count and a single text color for all four labels, chosen
 * by night mode. The two color steps sit in separate try blocks, so a bad background color does
 * not stop the text coloring.
 */
package com.obriria.screens.subscription.longtimer.adapter

import android.content.res.Configuration
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obriria.afbilling.R
import com.obriria.screens.subscription.longtimer.configuration.Stories
import com.obriria.screens.subscription.longtimer.configuration.SuccessStory
import com.obriria.screens.utils.AFDrawableBuilder
import com.obriria.screens.utils.px
import com.squareup.picasso.Picasso

class SuccessStoryPagerAdapter(
    var items: List<SuccessStory>,
    var stories: Stories
) : RecyclerView.Adapter<PagerVH>() {

    /**
     * attachToRoot is false because the RecyclerView attaches the returned view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerVH {
        return PagerVH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_success_page,
                parent,
                false
            )
        )
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PagerVH, position: Int) {
        val itemView = holder.itemView
        // Only the texts and image differ per position; every page reads the same stories colors.
        val item = items[position]

        // Picasso loads the image asynchronously into the holder's image view.
        Picasso.get().load(item.image?.url).into(holder.image)
        holder.name.text = item.name?.text
        holder.location.text = item.location?.text
        holder.kg.text = item.count?.text
        holder.kgLabel.text = item.countDescription?.text
        // This drawable is rebuilt on every bind: a rectangle with 8 dp on each corner, e.g. 16 px
        // at density 2.0. An absent or malformed weightBgColor throws here and leaves the
        // background as it was.
        try {
            holder.kgBackground.background =
                AFDrawableBuilder().rectangle()
                    .cornerRadii(
                        8.px,
                        8.px,
                        8.px,
                        8.px
                    )
                    .solidColor(Color.parseColor(stories.weightBgColor)).build()
        } catch (e: Exception) {}

        try {
            // The night bits of uiMode pick dark or light, and an undefined state uses light. All
            // four views take the same color, so a missing textcolor or mode value makes the first
            // parseColor throw and leaves every label with its color from an earlier bind.
            when (itemView.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> {
                    holder.name.setTextColor(Color.parseColor(stories.textcolor?.darkMode))
                    holder.location.setTextColor(Color.parseColor(stories.textcolor?.darkMode))
                    holder.kgLabel.setTextColor(Color.parseColor(stories.textcolor?.darkMode))
                    holder.kg.setTextColor(Color.parseColor(stories.textcolor?.darkMode))
                }

                Configuration.UI_MODE_NIGHT_NO -> {
                    holder.name.setTextColor(Color.parseColor(stories.textcolor?.lightMode))
                    holder.location.setTextColor(Color.parseColor(stories.textcolor?.lightMode))
                    holder.kgLabel.setTextColor(Color.parseColor(stories.textcolor?.lightMode))
                    holder.kg.setTextColor(Color.parseColor(stories.textcolor?.lightMode))
                }

                else -> {
                    holder.name.setTextColor(Color.parseColor(stories.textcolor?.lightMode))
                    holder.location.setTextColor(Color.parseColor(stories.textcolor?.lightMode))
                    holder.kgLabel.setTextColor(Color.parseColor(stories.textcolor?.lightMode))
                    holder.kg.setTextColor(Color.parseColor(stories.textcolor?.lightMode))
                }
            }
        } catch (e: Exception) {}
    }
}
