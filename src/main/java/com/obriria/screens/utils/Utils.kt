package com.obriria.screens.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.telephony.PhoneNumberUtils
import android.text.InputFilter
import android.text.Spanned
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import com.obriria.afbilling.R
import com.obriria.domain.model.MeasurementSystem
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.WeakHashMap
import kotlin.math.roundToInt

private const val cssStylePlaceholder = "/*--styles--*/"
private const val cssFontsPlaceholder = "/*--fonts--*/"

/**
 * Register a callback to be invoked when this view is clicked. In the same time disable launching click listener
 * again until the debounce interval of [SafeClickListener] is over
 * @param onSafeClick Your code placed here will be invoked on a click that is not suppressed by the debounce interval.
 */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}

/**
 * Register a callback to be invoked when this view is item was selected. In the same time disable launching item selection listener
 * again until the debounce interval of [SafeItemSelectedListener] is over
 * @param onSafeClick Your code placed here will be invoked on a selection that is not suppressed by the debounce interval.
 */
fun BottomNavigationView.setSafeItemSelectedListener(
    onSafeClick: (MenuItem) -> Boolean
) {
    val safeClickListener = SafeItemSelectedListener {
        onSafeClick(it)
    }
    setOnNavigationItemSelectedListener(safeClickListener)
}

/**
 * Get weight [InputFilter] for editText with weight. Weight HAS Double type. Filter applies to single typed characters:
 * a leading zero is rejected, the whole part (rounded) is limited to 3 digits and only one decimal digit is allowed.
 */
fun EditText.weightFilter(): InputFilter {
    return object : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Replacing a selection passes through unchecked. Only pure insertions (empty
            // destination range) are filtered.
            if (dstart != dend) return source
            var returned: CharSequence? = source
            source?.let {
                // Only single typed characters are checked. Pasted text of two or more characters
                // is returned as is.
                if (it.isNotEmpty() && it.length == 1) {
                    // A zero typed at the very start is dropped, so "0" cannot become the first
                    // character.
                    if (it[0] == '0' && dstart == 0) {
                        returned = it.removeRange(0, 1)
                    } else {
                        if (it.isNotEmpty()) {
                            // This is the text as it would look after the insertion. Text that
                            // does not parse (for example a lone separator) gives null, and both
                            // checks below are skipped.
                            val dstDouble = StringBuilder(dest).insert(dstart, it).toString()
                                .toDoubleOrNull()

                            // The whole part is rounded, not truncated. For example, 999.6 rounds
                            // to 1000, which has four digits, so the character is rejected.
                            val dstInt = dstDouble?.roundToInt()

                            dstInt?.let { intValue ->
                                // in most cases 3 digits of weight is enough
                                if (intValue.toString().length > 3)
                                    returned = it.removeRange(0, 1)
                            }

                            // Double.toString always has at least one decimal digit ("12." becomes
                            // "12.0"). More than one digit after the separator, as in "12.34",
                            // rejects the character.
                            dstDouble?.let { doubleValue ->
                                val doubleToString = doubleValue.toString()
                                doubleToString.forEachIndexed { index, c ->
                                    if (c == '.' || c == ',' || c == '\u066b') {
                                        if (doubleToString.length - (index + 1) > 1) {
                                            returned = it.removeRange(0, 1)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return returned
        }
    }
}

/**
 * The last visible frame of each view that calls resizeViewForKeyboard, kept while the view lives.
 */
private val lastRect = WeakHashMap<View, Rect>()

/**
 * Resize view height to the visible display frame (get via getWindowVisibleDisplayFrame(Rect)) minus a margin.
 * Keyboard is considered visible if the part of the parent hidden below the visible frame
 * exceeds 15% of the parent height.
 * @param marginDpForVisibleKeyboard margin subtracted from the visible height when keyboard is visible
 * @param marginDpForHideKeyboard margin subtracted from the visible height when keyboard is hidden
 * @param sizeFactor multiplier applied to the margin
 * @return whether keyboard is visible, or null if the visible frame did not change and no resize was performed
 */
fun View.resizeViewForKeyboard(
    marginDpForVisibleKeyboard: Int,
    marginDpForHideKeyboard: Int,
    sizeFactor: Float

): Boolean? {
    val r = Rect()
    getWindowVisibleDisplayFrame(r)
    // An unchanged visible frame skips the resize and returns null, so repeated layout callbacks
    // do not set the same height again.
    if (r == lastRect[this]) return null
    lastRect[this] = r

    // This throws unless the parent is a View.
    val parentHeight = (parent as View).height
    // For example, a parent of 2000 px with a frame bottom of 1200 hides 800 px, which is more
    // than 300, so the keyboard counts as visible.
    val isKeyboardVisible = parentHeight - r.bottom > parentHeight * 0.15
    val layoutParams = layoutParams

    layoutParams.height =
        (r.height() - ((if (isKeyboardVisible) marginDpForVisibleKeyboard else marginDpForHideKeyboard).toDp(
            context.resources
        ) * sizeFactor)).roundToInt()
    setLayoutParams(layoutParams)
    return isKeyboardVisible
}

/**
 * This uses system display metrics and truncates. At density 2.75, 10 becomes 27.
 */
fun Int.toPx(): Int {
    val displayMetrics = Resources.getSystem().displayMetrics
    return (this * displayMetrics.density).toInt()
}

/**
 * This truncates. At density 2.75, 100 becomes 36.
 */
fun Int.toDp(): Int {
    val displayMetrics = Resources.getSystem().displayMetrics
    return (this / displayMetrics.density).toInt()
}

/**
 * Insert [lightThemeStyle] and [R.string.font_face_placeholder] into given [original].
 * Make sure that [original] contains [cssStylePlaceholder] and [cssFontsPlaceholder] strings.
 */
fun insertHtmlStyleWithFontFaces(
    context: Context,
    original: String,
    lightThemeStyle: String
): String {
    val builder = StringBuilder(original)

    // Only the first occurrence is replaced. When the placeholder is missing, the index is -1 and
    // the text is left unchanged.
    val stylePlaceholderStartIndex = builder.indexOf(cssStylePlaceholder)
    val stylePlaceholderEndIndex =
        builder.indexOf(cssStylePlaceholder) + cssStylePlaceholder.length
    if (stylePlaceholderStartIndex != -1) {
        builder.delete(stylePlaceholderStartIndex, stylePlaceholderEndIndex)
        builder.insert(stylePlaceholderStartIndex, lightThemeStyle)
    }

    // This search runs after the style insertion, so a fonts placeholder inside lightThemeStyle
    // would be the one replaced.
    val fontsPlaceHolderStartIndex = builder.indexOf(cssFontsPlaceholder)
    val fontsPlaceHolderEndIndex = builder.indexOf(cssFontsPlaceholder) + cssFontsPlaceholder.length
    if (fontsPlaceHolderStartIndex != -1) {
        builder.delete(fontsPlaceHolderStartIndex, fontsPlaceHolderEndIndex)
        builder.insert(fontsPlaceHolderStartIndex, createFontFaceFromPlaceHolder(context))
    }

    return builder.toString()
}

fun createFontFaceFromPlaceHolder(context: Context): String {
    val builder = StringBuilder()
    // The format arguments are four font-name and file-name pairs, in that order.
    val fontCss = context.getString(
        R.string.font_face_placeholder,
        "Avenir Next Regular",
        "avenir_next_cyr_regular.ttf",
        "Avenir Next Demi Bold",
        "avenir_next_cyr_demi.ttf",
        "Avenir Next Bold",
        "avenir_next_cyr_bold.ttf",
        "Avenir Next Medium",
        "avenir_next_cyr_medium.ttf"
    )
    builder.insert(0, fontCss)
    return builder.toString()
}

/**
 * Converts grams to ounces for [MeasurementSystem.IMPERIAL] (1g = 0.035273962oz), otherwise returns the value as is.
 */
fun Double.convertValue(measurementSystem: MeasurementSystem): Double {
    return when (measurementSystem) {
        // 28.349523125 is grams per ounce, so 100 g becomes about 3.527 oz.
        MeasurementSystem.IMPERIAL -> this / 28.349523125
        else -> this
    }
}

/**
 * Returns the [String] representation of the [Double] value rounded to 2 decimal places
 */
fun Double.formatDouble(): String {
    val finalString = String.format("%.2f", this)
        .replaceUnicodeDigits()
        .syncDot()
        .toDouble()

    val finalStringAsInt = finalString.toInt()

    // Whole values drop the decimal part: 5.00 gives "5", while 5.10 gives "5.1".
    return if (finalString != finalStringAsInt.toDouble()) {
        finalString.toString()
    } else {
        finalStringAsInt.toString()
    }.syncDot()
}

fun String.replaceUnicodeDigits(): String {
    return PhoneNumberUtils.replaceUnicodeDigits(this)
}

fun String.syncDot(): String {
    return this.replace(',', '.').replace('\u066b', '.')
}

fun MeasurementSystem.getMeasureName(context: Context, baseUnit: String): String {
    // Every system other than METRIC gets the ounce names. Units other than "g" and "ml" are
    // returned unchanged.
    return when (baseUnit) {
        "g" -> if (this != MeasurementSystem.METRIC) context.getString(R.string.oz) else baseUnit
        "ml" -> if (this != MeasurementSystem.METRIC) context.getString(R.string.fl_oz) else baseUnit
        else -> baseUnit
    }
}
