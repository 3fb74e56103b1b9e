/*
 * Drops repeated clicks on the monotonic elapsed-realtime clock. A click is forwarded only if
 * defaultInterval milliseconds have passed since the last forwarded one.
 */
package com.obriria.screens.utils

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private var defaultInterval: Int = 1000,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {

    private var lastTimeClicked: Long = 0

    override fun onClick(v: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = elapsedRealtime
        onSafeClick(v)
    }
}
