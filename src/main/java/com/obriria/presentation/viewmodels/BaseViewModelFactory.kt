/*
 * A single shared ViewModelProvider.Factory that builds WeightViewModel with the weight repository
 * of AFRealmDatabase and throws for any other class.
 */
package com.obriria.presentation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obriria.db.repository.AFRealmDatabase

/**
 * Builds the library's view models with their repositories from AFRealmDatabase.
 */
class BaseViewModelFactory private constructor() : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // isAssignableFrom is also true when a supertype such as ViewModel itself is requested,
        // which then gets a WeightViewModel.
        modelClass.isAssignableFrom(WeightViewModel::class.java) ->
            WeightViewModel(AFRealmDatabase.getInstance().weightRepository) as T
        else -> throw IllegalArgumentException("Unknown view model ${modelClass.name}")
    }

    companion object {
        private val instance by lazy { BaseViewModelFactory() }

        @JvmStatic
        fun getInstance(): ViewModelProvider.Factory = instance
    }
}
