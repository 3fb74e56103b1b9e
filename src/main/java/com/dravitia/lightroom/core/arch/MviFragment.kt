/*
 * Base fragment that ties a bound view to an MviViewModel. The setup hook, which
 * ViewBindingFragment calls from onViewCreated, subscribes to the model's state and effect
 * streams. It then passes each emission to the subclass's renderViewState or renderViewEffect.
 */
package com.dravitia.lightroom.core.arch

import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding

import com.dravitia.lightroom.core.binding.ViewBindingFragment
import com.orhanobut.logger.Logger

abstract class MviFragment<STATE : Any, EFFECT : Any, EVENT, ViewModel : MviViewModel<STATE, EFFECT, EVENT>, VB : ViewBinding> :
    ViewBindingFragment<VB>() {

    abstract val viewModel: ViewModel

    abstract fun renderViewEffect(viewEffect: EFFECT)

    abstract fun renderViewState(viewState: STATE)

    override fun setup() {
        viewModel.viewStates().observe(this, viewStateObserver);
        viewModel.viewEffects().observe(this, viewEffectObserver);
        // Draws any state already held at once; a null value means no state has been set yet, so
        // nothing is rendered.
        viewModel.viewStates().value?.let(::renderViewState)
    }

    private val viewStateObserver = Observer<STATE> {
        Logger.d("MviFragment ${this::class.java.name} || observed viewState : $it")
        renderViewState(it)
    }

    /**
     * Each effect is logged with the concrete fragment class name before rendering.
     */
    private val viewEffectObserver = Observer<EFFECT> {
        Logger.d("MviFragment ${this::class.java.name} || observed viewEffect : $it")
        renderViewEffect(it)
    }
}
