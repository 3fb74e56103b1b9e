/*
 * Shows a no-internet dialog that the back key and outside taps cannot close. Its OK button
 * dismisses it, and when closeAppOnDismiss is set, dismissing it also finishes the host activity
 * and removes its task.
 */
package com.obriria.network.manager

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.obriria.afbilling.R
import com.obriria.sizefactor.SizeFactorDialogFragment

class NoInternetDialog : SizeFactorDialogFragment() {
    var closeAppOnDismiss = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.NativeDialog)
        // Turns off back-key and outside-touch cancel, leaving the OK button or code to dismiss
        // the dialog.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_no_internet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.okButton).setOnClickListener { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (closeAppOnDismiss) {
            // Does nothing when the fragment is no longer attached, since activity is then null.
            activity?.finishAndRemoveTask()
        }
    }
}
