/*
 * Bottom sheet for picking an age from 10 to 99. The caller sets the age field and a listener
 * before the sheet is shown. Submit passes the picker's current value to the listener and
 * dismisses; Cancel only dismisses. The listener lives only in a field, so if it is null, Submit
 * just dismisses.
 */
package com.obriria.screens.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.obriria.afbilling.R
import com.obriria.sizefactor.SizeFactorBottomSheetDialogFragment
import com.shawnlin.numberpicker.NumberPicker

/** @suppress */
class AgePickerDialogFragment: SizeFactorBottomSheetDialogFragment() {

    interface Listener {
        fun onSelected(age: Int)
    }

    /**
     * Starting value for the picker. It is read once in onViewCreated, so it must be set before
     * the view is created.
     */
    var age = 28

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Wraps the lambda in a Listener so both setters share the same listener field.
     */
    fun setListener(callback: (age: Int) -> Unit) {
        this.listener = object : Listener {
            override fun onSelected(age: Int) {
                callback(age)
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The theme is set on the inflater's context before inflating, so the layout resolves its
        // attributes against it.
        inflater.context.setTheme(R.style.FullScreenDialog)
        return inflater.inflate(R.layout.bottom_age_picker, container, false)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<NumberPicker>(R.id.agePicker).apply {
            minValue = 10
            maxValue = 99
            value = age
        }
        requireView().findViewById<TextView>(R.id.submitTextView).setOnClickListener {
            // The value is read when Submit is clicked, so it reflects any scrolling after the
            // initial age.
            listener?.onSelected(requireView().findViewById<NumberPicker>(R.id.agePicker).value)
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.cancelTextView).setOnClickListener {
            dismiss()
        }
    }
}
