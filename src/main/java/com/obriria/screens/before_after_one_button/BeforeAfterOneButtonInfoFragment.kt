/*
 * Fragment that inflates an info layout and lets its host fill in a title text and a value text
 * once the view exists.
 */
package com.obriria.screens.before_after_one_button

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.obriria.afbilling.R

class BeforeAfterOneButtonInfoFragment : com.obriria.sizefactor.SizeFactorFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_before_after_one_button_info, container, false)

    /**
     * Uses view!!, so it throws if called before onCreateView or after the fragment's view is
     * destroyed; setTitle below has the same requirement.
     */
    fun setValue(value: String) {
        view!!.findViewById<TextView>(R.id.activityBeforeAfterOneButtonValue).text = value
    }

    fun setTitle(title: String) {
        view!!.findViewById<TextView>(R.id.activityBeforeAfterOneButtonTitle).text = title
    }
}
