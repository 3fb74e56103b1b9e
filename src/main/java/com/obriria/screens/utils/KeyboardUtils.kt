/*
 * View extensions for the soft keyboard. They detect it from the gap below the visible window
 * frame, resize a view around it, show or hide it, and filter out a leading zero typed into an
 * EditText.
 */
package com.obriria.screens.utils

import android.content.Context
import android.graphics.Rect
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Helps to determine is keyboard visible
 */
fun View.isVisibleKeyboard(): Boolean {
    val rect = Rect()
    this.getWindowVisibleDisplayFrame(rect)
    val screenHeight = this.height
    val keypadHeight = screenHeight - rect.bottom
    // Example: with a view height of 2000 and rect.bottom at 1200, the gap of 800 exceeds 300, so
    // the keyboard counts as visible.
    return keypadHeight > screenHeight * 0.15
}

/**
 * This field is shared by every view at file level; an unchanged visible frame skips the resize.
 */
private var lastRect: Rect? = null

/**
 * Simple method that help to resize container
 * when keyboard was shown / hidden
 */
fun View.resizeViewForKeyboard(
    marginDpForVisibleKeyboard: Int,
    marginDpForHideKeyboard: Int
) {
    val rect = Rect()
    this.getWindowVisibleDisplayFrame(rect)

    if (rect == lastRect) return
    lastRect = rect

    val parent = this.parent
    // The parent must be a View, and the 15% test uses its height.
    val parentView = parent as View
    val screenHeight = parentView.height
    val keypadHeight = screenHeight - rect.bottom

    val layoutParams = this.layoutParams
    // New height = visible frame height minus the chosen margin, converted with toDp.
    layoutParams.height = rect.height() - if (keypadHeight > (screenHeight * 0.15)) {
        marginDpForVisibleKeyboard.toDp(context.resources)
    } else marginDpForHideKeyboard.toDp(context.resources)

    this.layoutParams = layoutParams
}

fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_FORCED)
}

fun View.hideKeyboard() {
    val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun EditText.filter(): InputFilter {
    return InputFilter { source, start, end, dest, dstart, dend ->
        // drops a leading zero typed at the start of the field
        if (dstart != dend) {
            source
        } else if (source.isNotEmpty() && source[0] == '0' && dstart == 0) {
            source.removeRange(0, 1)
        } else {
            source
        }
    }
}
