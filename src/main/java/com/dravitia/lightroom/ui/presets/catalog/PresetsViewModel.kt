package com.dravitia.lightroom.ui.presets.catalog

import androidx.lifecycle.viewModelScope
import com.dravitia.lightroom.core.arch.FetchStatus
import com.dravitia.lightroom.core.arch.MviViewModel
import com.dravitia.lightroom.domain.dto.CategoryDto
import com.dravitia.lightroom.domain.interactor.LoadCatalog
import com.dravitia.lightroom.domain.usecase.GetPresetsCatalog
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.io.IOException

class PresetsViewModel(
    private val getPresetsCatalog: GetPresetsCatalog,
    private val loadCatalogInteractor: LoadCatalog
) :
    MviViewModel<PresetsViewState, PresetsViewEffect, PresetsViewEvent>() {

    private var loadJob: Job? = null
    private var catalogJob: Job? = null

    init {
        // Starts as NOT_FETCHED with no categories until FetchCategories is processed.
        viewState = PresetsViewState(fetchStatus = FetchStatus.NOT_FETCHED, categoriesList = emptyList())
    }

    override fun process(viewEvent: PresetsViewEvent) {
        // super.process runs first for every event, handled here or not.
        super.process(viewEvent)
        if (viewEvent is PresetsViewEvent.FetchCategories) {
            // Each FetchCategories replaces the previous load and collector. Status turns FETCHING
            // in loadCatalog and FETCHED only on a non-empty emission, so an empty catalog can stay
            // FETCHING.
            loadJob?.cancel()
            loadJob = loadCatalog()
            catalogJob?.cancel()
            catalogJob = fetchPresetsCatalog()
        }
    }

    private fun loadCatalog(): Job =
        viewModelScope.launch {
            viewState = viewState.copy(fetchStatus = FetchStatus.FETCHING)
            try {
                loadCatalogInteractor()
            } catch (e: IOException) {
                // A failed fetch ends the spinner and tells the user why
                viewState = viewState.copy(fetchStatus = FetchStatus.FETCHED)
                viewEffect = PresetsViewEffect.ShowSnackbar(e.message.toString())
            }
        }

    private fun fetchPresetsCatalog(): Job =
        viewModelScope.launch {
            // Collects until the flow completes, the next FetchCategories replaces it or
            // viewModelScope is cancelled.
            getPresetsCatalog().collect { value: List<CategoryDto> ->
                // Empty emissions leave the current state untouched
                if (value.isNotEmpty()) {
                    viewState = viewState.copy(
                        fetchStatus = FetchStatus.FETCHED,
                        categoriesList = value
                    )
                }
            }
        }

}
