/*
 * Requests to load the packs of one category or all packs.
 */
package com.dravitia.lightroom.ui.presets.list

sealed class CategoryPacksListViewEvent {
    class GetPacksList(val categoryId: String) : CategoryPacksListViewEvent()
    object GetAllPacksList : CategoryPacksListViewEvent()
}
