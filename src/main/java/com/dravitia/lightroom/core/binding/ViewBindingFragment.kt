/*
 * Base fragment that inflates its view through a binding inflater supplied by the subclass. It
 * stores the binding until onDestroyView and calls setup after the view is created, so setup
 * always sees a live binding.
 */
package com.dravitia.lightroom.core.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.obriria.sizefactor.SizeFactorFragment

abstract class ViewBindingFragment<VB : ViewBinding> : SizeFactorFragment() {

    /**
     * Public here, unlike the dialog variant; the unchecked cast fails once _binding has been
     * cleared.
     */
    val binding get() = _binding as VB
    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    private var _binding: ViewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is saved before its root is returned; attachToRoot stays false so the
        // container is not added to twice.
        return requireNotNull(bindingInflater.invoke(inflater, container, false).also { _binding = it }).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding avoids holding the old view hierarchy after its destruction.
        _binding = null
    }

    abstract fun setup()
}
