/*
 * Wraps a click listener so that clicks arriving within one second of the last accepted click are
 * ignored; View.onClick installs this wrapper.
 */
package com.obriria.screens.utils

import android.view.View
import java.util.Calendar

class ClickListener(private val onClick: View.OnClickListener) : View.OnClickListener {

    private var lastTimeClick = 0L

    override fun onClick(v: View?) {
        val currentClick = Calendar.getInstance()
        // Example: with the last accepted click at 5000 ms, a click at 5800 ms is dropped and one
        // at 6001 ms goes through.
        if (currentClick.timeInMillis - 1000 > lastTimeClick) {
            lastTimeClick = currentClick.timeInMillis
            v?.let { view ->
                onClick.onClick(view)
            }
        }
    }
}

fun View.onClick(onClick: View.OnClickListener) {
    setOnClickListener(ClickListener(onClick))
}
