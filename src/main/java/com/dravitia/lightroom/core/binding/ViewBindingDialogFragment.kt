/*
 * Base dialog fragment that inflates its content through a binding inflater supplied by the
 * subclass. It keeps the binding only while the view exists and calls setup once the view is
 * created. The dialog gets a transparent window background and no title bar.
 */
package com.dravitia.lightroom.core.binding

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.viewbinding.ViewBinding

import com.obriria.sizefactor.SizeFactorDialogFragment

abstract class ViewBindingDialogFragment<VB : ViewBinding> : SizeFactorDialogFragment() {

    /**
     * Unchecked cast of the stored binding; it is only valid between onCreateView and
     * onDestroyView, because _binding is null outside that span.
     */
    protected val binding get() = _binding as VB
    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    private var _binding: ViewBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Clears the default window background so that only the inflated layout is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Window features must be requested before the dialog's content is set; here that content
        // is still to come from onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment machinery adds the returned root itself; the
        // binding is stored before its root is returned.
        return requireNotNull(bindingInflater.invoke(inflater, container, false).also { _binding = it }).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        _binding = null
    }

    abstract fun setup()
}
