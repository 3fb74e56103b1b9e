package com.obriria.screens

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Plain white cover that BaseActivity lays over its content while the relaunch after process death
 * is pending. It takes the touches, so the screen below cannot be used meanwhile.
 */
class WhiteFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(inflater.context).apply {
            setBackgroundColor(Color.WHITE)
            isClickable = true
        }
}
