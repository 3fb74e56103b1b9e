/*
 * Holds a list of packs in its view state, filled either from one category looked up by id or from
 * all packs, depending on which event is processed. Each event launches a coroutine in
 * viewModelScope that collects the use case's flow and copies any non-empty result into the state
 * with status FETCHED.
 */
package com.dravitia.lightroom.ui.presets.list

import androidx.lifecycle.viewModelScope
import com.dravitia.lightroom.core.arch.FetchStatus
import com.dravitia.lightroom.core.arch.MviViewModel
import com.dravitia.lightroom.domain.usecase.GetAllPacksList
import com.dravitia.lightroom.domain.usecase.GetCategoryById
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class PacksListViewModel(
    private val getCategoryById: GetCategoryById,
    private val getAllPacksList: GetAllPacksList
) : MviViewModel<CategoryPacksListViewState, CategoryPacksListViewEffect, CategoryPacksListViewEvent>() {

    init {
        // The state starts as NOT_FETCHED with no packs and stays that way until a collected
        // result is non-empty.
        viewState = CategoryPacksListViewState(FetchStatus.NOT_FETCHED, emptyList())
    }

    override fun process(viewEvent: CategoryPacksListViewEvent) {
        super.process(viewEvent)
        when (viewEvent) {
            is CategoryPacksListViewEvent.GetPacksList -> getPackList(viewEvent.categoryId)
            CategoryPacksListViewEvent.GetAllPacksList -> getAllPackList()
        }
    }

    private fun getPackList(categoryId: String): Job {
        return viewModelScope.launch {
            getCategoryById(categoryId).collect { categoryDTO ->
                if (categoryDTO?.packsList?.isNotEmpty() == true) {
                    viewState = (
                        viewState.copy(
                            fetchStatus = FetchStatus.FETCHED, packsList = categoryDTO.packsList
                        )
                    )
                }
            }
        }
    }

    private fun getAllPackList(): Job {
        return viewModelScope.launch {
            getAllPacksList().collect { packs ->
                if (packs.isNotEmpty()) {
                    viewState = (
                        viewState.copy(fetchStatus = FetchStatus.FETCHED, packsList = packs)
                    )
                }
            }
        }
    }
}
