/*
 * Models the two clicks the catalog lists report to their listener: opening a category's packs, or
 * opening one pack.
 */
package com.dravitia.lightroom.ui.presets.catalog.adapter

import com.dravitia.lightroom.domain.dto.PackDto

sealed class CategoriesListAction {

    class ViewCategoryPacks(val categoryId: String, val categoryTitle: String) : CategoriesListAction()

    class ViewPack(val packDetails: PackDto) : CategoriesListAction()
}
