/*
 * Styles parts of text with spans. One helper applies the bundled bold Avenir font to a character
 * range, and the other resizes the text from its start through its last digit.
 */
package com.obriria.utils

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import androidx.core.content.res.ResourcesCompat
import com.obriria.afbilling.R

// Snippet to make a part of the string bold avenir
fun makeAvenirBold(original: String, context: Context, start: Int, end: Int): CharSequence {
    val spanStr = SpannableStringBuilder(original)
    // If getFont yields null, the unstyled original string is returned.
    val type: Typeface = ResourcesCompat.getFont(context, R.font.avenir_next_cyr_bold) ?: return original
    spanStr.setSpan(AvenirTypefaceSpan("", type), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spanStr
}

/**
 * Make dimension on part of string
 */
fun makeSizeSpan(original: CharSequence, sizeDp: Int): SpannableString {
    val spanStr = SpannableString(original)
    val digit = spanStr.lastOrNull {
        it.isDigit()
    }
    if (digit != null) {
        // The span covers index 0 through the last digit; e.g. "120 kg" resizes only "120".
        // Passing true makes sizeDp count in dp.
        spanStr.setSpan(AbsoluteSizeSpan(sizeDp, true), 0, spanStr.lastIndexOf(digit) + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spanStr
}
