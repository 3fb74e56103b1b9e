/*
 * Stateless extension helpers for dp, sp and px conversion, calendar-day comparison, date
 * printing, and number and space formatting.
 */
package com.obriria.screens.utils

import android.content.res.Resources
import android.util.TypedValue
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * toInt truncates, so 10 at density 2.75 gives 27.
 */
fun Int.toDp(resources: Resources): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        resources.displayMetrics
    ).toInt()

fun Float.toDp(resources: Resources): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        resources.displayMetrics
    )

/**
 * SP scaling also follows the user's font size setting.
 */
fun Float.toSp(resources: Resources): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        resources.displayMetrics
    )

/**
 * Uses the system density rather than a passed Resources, so 10 at density 3 gives 30.
 */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Divides by density and truncates, so 31 at density 3 gives 10.
 */
val Int.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * A null argument is never equal, and all four fields must match.
 */
fun Calendar.equalsDate(first: Calendar?): Boolean =
    first != null
            && first.get(Calendar.YEAR) == get(Calendar.YEAR)
            && first[Calendar.MONTH] == get(Calendar.MONTH)
            && first[Calendar.DAY_OF_YEAR] == get(Calendar.DAY_OF_YEAR)
            && first[Calendar.DAY_OF_MONTH] == get(Calendar.DAY_OF_MONTH)

/**
 * Day 100 against today's day 101 in the same year gives true, and equal days give false. Any
 * earlier year gives true.
 */
fun Calendar.isPastDay(today: Calendar = Calendar.getInstance()): Boolean =
    today.get(Calendar.YEAR) >= get(Calendar.YEAR)
            && today.get(Calendar.DAY_OF_YEAR) > get(Calendar.DAY_OF_YEAR)
            || today.get(Calendar.YEAR) > get(Calendar.YEAR)

/**
 * Prints hour:minute, then day, full month name and year in the default locale.
 */
fun Calendar.print(): String = SimpleDateFormat("HH:mm dd/MMMM/yyyy").format(timeInMillis)

// Groups the digits in threes separated by spaces, e.g. 1234567 -> "1 234 567".
fun Int.spanFormat(): String {
    val value = this.toString()
    var res = ""
    var offset = 0

    // Walks from the last digit and adds a space after each third digit unless it is the leading
    // one. Reversing the result then restores the order.
    for (i in value.length - 1 downTo 0) {
        offset++
        res += value[i]
        if (offset == 3 && i != 0) {
            offset = 0
            res += " "
        }
    }

    return res.reversed()
}

fun Int.roundFormat(unit: String, showUnitBeforeOneK: Boolean = true): String {
    return when {
        // Exact thousands print as integers, so 5000 gives "5" plus the unit. Others keep one
        // half-even decimal, so 1234 gives "1.2".
        this >= 1000 && this % 1000 == 0 -> "${(this * 0.001).toInt()}$unit"
        this >= 1000 && this % 1000 != 0 -> "${BigDecimal(this * 0.001).setScale(1, RoundingMode.HALF_EVEN)}$unit"
        showUnitBeforeOneK -> "$this$unit"
        else -> "$this"
    }
}

// Trims the string and collapses runs of spaces into a single space.
fun String.formattingSpaces(): String {
    val str = this.trim()
    var res = ""

    // After trim, the last character is never a space, so str[i + 1] is only read before the end.
    // The last space of each run is kept, and only ' ' counts as a space.
    for (i in str.indices) {
        if (str[i] != ' ' || str[i + 1] != ' ') {
            res += str[i]
        }
    }

    return res
}
