/*
 * A base bottom-sheet picker that inflates the shared picker layout under a full-screen theme.
 * Subclasses call setTitle to fill the header and make the cancel text dismiss the sheet.
 */
package com.obriria.screens.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obriria.afbilling.R
import com.obriria.sizefactor.SizeFactorBottomSheetDialogFragment

open class PickerDialogFragment : SizeFactorBottomSheetDialogFragment() {

    class Range(val minInteger: Int, val minResidue: Int, val maxInteger: Int, val maxResidue: Int)

    val converter = Converter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        /**
         * The theme is applied to the inflater's context before inflation, so the layout resolves
         * its attributes from it.
         */
        inflater.context.setTheme(R.style.FullScreenDialog)
        return inflater.inflate(R.layout.bottom_picker, container, false)!!
    }

    /**
     * This must be called after onCreateView, since view!! throws while no view exists.
     */
    protected fun setTitle(textRes: Int) {
        view!!.findViewById<TextView>(R.id.weightTextView).setText(textRes)
        view!!.findViewById<TextView>(R.id.cancelTextView).setOnClickListener { dismiss() }
    }
}
