@file:JvmName("ClickListenerKt")

package com.obriria.screens.utils

import android.view.View

/**
 * Replaces any click listener already on this view with one that drops repeats within a second.
 */
fun View.onClick(onClick: View.OnClickListener) {
    setOnClickListener(ClickListener(onClick))
}
