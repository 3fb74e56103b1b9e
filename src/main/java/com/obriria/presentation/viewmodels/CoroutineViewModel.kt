package com.obriria.presentation.viewmodels

import androidx.lifecycle.ViewModel

/**
 * Base of the view models that run their work in viewModelScope, which is cancelled when the view
 * model is cleared.
 */
abstract class CoroutineViewModel : ViewModel()
