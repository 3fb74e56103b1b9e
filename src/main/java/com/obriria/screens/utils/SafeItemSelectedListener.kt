/*
 * Debounces bottom-navigation selections, with a default of 50 ms. A selection arriving within the
 * interval returns false, so the item is not shown as selected. Otherwise onSafeClick's result
 * decides.
 */
package com.obriria.screens.utils

import android.os.SystemClock
import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView

class SafeItemSelectedListener(
    private var defaultInterval: Int = 50,
    private val onSafeClick: (MenuItem) -> Boolean
) : BottomNavigationView.OnNavigationItemSelectedListener {

    private var lastTimeClicked: Long = 0

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Rejected selections leave lastTimeClicked unchanged, so the interval counts from the
        // last accepted one.
        if (elapsedRealtime - lastTimeClicked < defaultInterval) {
            return false
        }
        lastTimeClicked = elapsedRealtime
        return onSafeClick(item)
    }
}
