/*
 * Non-cancelable dialog fragment that sends the user to the store listing of the running app. The
 * OK button opens the listing for this app's own package and then dismisses. The Cancel button
 * only dismisses. The layout comes from dialog_auth, and both buttons are looked up once the view
 * exists.
 */
package com.obriria.billing

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obriria.afbilling.R
import com.obriria.screens.utils.onClick
import com.obriria.sizefactor.SizeFactorDialogFragment

class AuthDialog : SizeFactorDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.NativeDialog)
        // The back button and taps outside the dialog do not close it, so only the two buttons
        // dismiss it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_auth, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireView() returns the view that onCreateView just inflated; it is non-null here
        // because onViewCreated runs after inflation.
        val okButton = requireView().findViewById<TextView>(R.id.okButton)
        okButton.onClick {
            // The listing is chosen by this app's package name, so the dialog always points at the
            // app that shows it.
            val appPackageName: String = view.context.packageName
            // Open the store page, falling back to the web page when no store app is available
            try {
                startActivity(
                        Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=$appPackageName")
                        )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                        Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                )
            }

            // Runs only after one of the startActivity calls returns without throwing.
            this.dismiss()
        }

        val cancelButton = requireView().findViewById<TextView>(R.id.cancelButton)
        cancelButton.onClick {
            this.dismiss()
        }

    }
}
