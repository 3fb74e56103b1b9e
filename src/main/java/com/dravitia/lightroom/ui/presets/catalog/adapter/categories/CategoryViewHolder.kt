/*
 * Binds one category row. It sets the title, makes the button send ViewCategoryPacks, and fills a
 * nested horizontal list of pack cards. The nested PacksAdapter shares the outer click listener,
 * so pack clicks reach the same handler as category clicks. The holder keeps one nested adapter
 * for all its binds, and each new category's packs arrive through submitList.
 */
package com.dravitia.lightroom.ui.presets.catalog.adapter.categories

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obriria.screens.utils.toPx
import com.dravitia.lightroom.core.utils.recycler.CenteringSnapHelper
import com.dravitia.lightroom.core.utils.recycler.decoration.SpacingItemDecoration
import com.dravitia.lightroom.databinding.ItemCategoryBinding
import com.dravitia.lightroom.domain.dto.CategoryDto
import com.dravitia.lightroom.ui.presets.catalog.adapter.CategoriesListAction
import com.dravitia.lightroom.ui.presets.catalog.adapter.packs.PacksAdapter

class CategoryViewHolder(
    private val binding: ItemCategoryBinding,
    private val actionListener: (CategoriesListAction) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Built on first bind and kept as the holder is recycled. A later submitList is diffed against
     * the packs of the category shown before.
     */
    private val packsAdapter by lazy { PacksAdapter(actionListener = actionListener) }

    /**
     * Returns the nested pack list after setting it up.
     */
    fun bind(category: CategoryDto): RecyclerView {
        with(binding) {
            tvCategoryTitle.text = category.title
            // Set again on every bind so a click reports the category now shown, not one bound to
            // this recycled holder earlier.
            btnShowCategoryPacks.setOnClickListener {
                actionListener.invoke(CategoriesListAction.ViewCategoryPacks(category.id, category.title))
            }

            rvCategoryPacks.adapter = packsAdapter
            // Set on every bind and not reversed, so packs run left to right.
            rvCategoryPacks.layoutManager = LinearLayoutManager(root.context, RecyclerView.HORIZONTAL, false)
            // A recycled holder already carries the decoration and snap helper
            if (rvCategoryPacks.itemDecorationCount == 0) {
                rvCategoryPacks.addItemDecoration(
                    SpacingItemDecoration(
                        startSpacing = 16.toPx(),
                        endSpacing = 16.toPx(),
                        bottomSpacing = 0
                    )
                )
                CenteringSnapHelper().attachToRecyclerView(rvCategoryPacks)
            }

            // Replaces the nested items with this category's packs.
            packsAdapter.submitList(category.packsList)

            return rvCategoryPacks
        }
    }

}
