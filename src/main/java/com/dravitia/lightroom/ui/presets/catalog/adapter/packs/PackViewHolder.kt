/*
 * Binds one pack card. It shows the title, a preset count built from the size of presetsList, a
 * free badge when isFree is true, and the cover image. A click on the card sends ViewPack with the
 * whole pack. In horizontal mode the card width is set to a fixed share of the screen width.
 */
package com.dravitia.lightroom.ui.presets.catalog.adapter.packs

import android.content.res.Resources
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dravitia.lightroom.R
import com.dravitia.lightroom.core.ext.loadImage
import com.dravitia.lightroom.databinding.ItemPackBinding
import com.dravitia.lightroom.domain.dto.PackDto
import com.dravitia.lightroom.ui.presets.catalog.adapter.CategoriesListAction

class PackViewHolder(
    private val binding: ItemPackBinding,
    private val actionListener: (CategoriesListAction) -> Unit,
    private val isHorizontal: Boolean = true
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(pack: PackDto) {
        with(binding) {
            root.setOnClickListener { actionListener.invoke(CategoriesListAction.ViewPack(pack)) }
            tvPackTitle.text = pack.title
            tvPackPresetsCount.text =
                root.context.getString(R.string.presets_count_with_placeholder, pack.presetsList.size)
            // When false, isVisible hides the badge without keeping its space.
            tvIsFree.isVisible = pack.isFree
            ivPackCover.loadImage(pack.imageCoverUrl)
            if (isHorizontal) {
                // Edits the inflated layout params in place. In vertical mode the width from the
                // layout file is left as it is.
                root.layoutParams.width = itemWidth
            }
        }

    }

    companion object {
        /**
         * Example: on a screen 1080 px wide, 1080 * 327 / 375 = 941 px after integer division.
         * Multiplying first keeps the fraction from being lost.
         */
        private const val ITEM_WIDTH = 327
        private const val SCREEN_WIDTH = 375

        // Design item width scaled to the actual screen width
        val itemWidth
            get() = Resources.getSystem().displayMetrics.widthPixels * ITEM_WIDTH / SCREEN_WIDTH
    }
}
