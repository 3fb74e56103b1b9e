/*
 * Keeps the collection screen's state, which starts as NOT_FETCHED with an empty list. On the
 * GetFavoritePacksList event it launches a coroutine that collects the favorite packs flow and
 * replaces the state with FETCHED and each emitted list.
 */
package com.dravitia.lightroom.ui.collection

import androidx.lifecycle.viewModelScope
import com.dravitia.lightroom.core.arch.FetchStatus
import com.dravitia.lightroom.core.arch.MviViewModel
import com.dravitia.lightroom.domain.usecase.GetFavoritePacks
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CollectionViewModel(
    private val getFavoritePacks: GetFavoritePacks
) : MviViewModel<CollectionViewState, CollectionViewEffect, CollectionViewEvent>() {

    init {
        viewState = CollectionViewState(fetchStatus = FetchStatus.NOT_FETCHED, emptyList())
    }

    override fun process(viewEvent: CollectionViewEvent) {
        super.process(viewEvent)
        when (viewEvent) {
            CollectionViewEvent.GetFavoritePacksList -> getFavoritePacksList()
        }
    }

    /**
     * Each emission overwrites the previous list. Every event launches its own collector in
     * viewModelScope, which is cancelled when the view model is cleared.
     */
    private fun getFavoritePacksList() = viewModelScope.launch {
        getFavoritePacks()
            .collect { packsList ->
                viewState = viewState.copy(FetchStatus.FETCHED, packsList)
            }
    }
}
