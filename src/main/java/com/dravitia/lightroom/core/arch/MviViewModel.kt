/*
 * Holds a screen's current state and its effects, and publishes each through LiveData for
 * MviFragment to observe. Assigning viewState or viewEffect stores the value in a backing field
 * and pushes it to the matching stream. Reading either one before its first assignment throws
 * UninitializedPropertyAccessException. Subclasses override process to turn incoming events into
 * new states or effects.
 */
package com.dravitia.lightroom.core.arch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.orhanobut.logger.Logger

import kotlin.UninitializedPropertyAccessException

open class MviViewModel<STATE : Any, EFFECT : Any, EVENT> : ViewModel(),
    ViewModelContract<EVENT> {

    private val _viewStates = MutableLiveData<STATE>()
    private var _viewState: STATE? = null

    fun viewStates(): LiveData<STATE> = _viewStates

    /**
     * Public setter, so callers outside the model can also replace the state; it assigns
     * LiveData.value, so it must run on the main thread.
     */
    var viewState: STATE
        get() = _viewState ?: throw UninitializedPropertyAccessException("\"viewState\" was queried before being initialized")
        set(value) {
            Logger.d("MviViewModel ${this::class.java.name} || setting viewState : $value")
            _viewState = value
            _viewStates.value = value
        }

    private val _viewEffects = SingleLiveEvent<EFFECT>()
    private var _viewEffect: EFFECT? = null

    fun viewEffects(): SingleLiveEvent<EFFECT> = _viewEffects

    /**
     * Protected, unlike viewState, so only subclasses can emit effects.
     */
    protected var viewEffect: EFFECT
        get() = _viewEffect ?: throw UninitializedPropertyAccessException("\"viewEffect\" was queried before being initialized")
        set(value) {
            Logger.d("MviViewModel ${this::class.java.name} || setting viewEffect : $value")
            _viewEffect = value
            _viewEffects.value = value
        }

    /**
     * The base version only logs; overrides can call super to keep that log line.
     */
    override fun process(viewEvent: EVENT) {
        Logger.d("MviViewModel ${this::class.java.name} || processing viewEvent: $viewEvent")
    }

    companion object {
        const val SAVED_VIEW_STATE = "SAVED_VIEW_STATE"
    }
}
