/*
 * Turns a list of categories into rows. Each view holder gets the same click listener, and it also
 * hands that listener down to the row's nested pack list. CategoriesItemCallback decides what
 * changed between lists passed to submitList.
 */
package com.dravitia.lightroom.ui.presets.catalog.adapter.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.dravitia.lightroom.databinding.ItemCategoryBinding
import com.dravitia.lightroom.domain.dto.CategoryDto
import com.dravitia.lightroom.ui.presets.catalog.adapter.CategoriesListAction

class CategoriesAdapter(
    private val actionListener: (CategoriesListAction) -> Unit
) : ListAdapter<CategoryDto, CategoryViewHolder>(CategoriesItemCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        // The parent is given only for layout params. It is not attached because RecyclerView adds
        // the view itself.
        val binding = ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding, actionListener)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    /**
     * Matches ListAdapter's own count, so the size always comes from the latest submitted list.
     */
    override fun getItemCount() = currentList.size
}
