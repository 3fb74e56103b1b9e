/*
 * Date helpers that take epoch seconds or Date values and return formatted strings, relative-time
 * phrases, day boundaries and week ranges. All calendar math uses the device's default time zone.
 */
package com.obriria.screens.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    const val CURRENT_DAY_FORMAT_DD_MM_YYYY = "dd-MM-yyyy"
    const val CURRENT_DAY_FORMAT_DD_MM_YYYY_HH_MM = "dd-MM-yyyy HH:mm"

    /**
     * Returns date with MMM dd format
     */
    fun formatDateToMonthDay(date: Double): String {
        val dateFormat = SimpleDateFormat("MMM dd", Locale.US)
        return try {
            // The input is in seconds, so it is multiplied by 1000 to get the milliseconds the
            // formatter expects; an argument the formatter rejects yields "NaN".
            dateFormat.format(date * 1000)
        } catch (e: IllegalArgumentException) {
            "NaN"
        }
    }

    /**
     * Returns the current moment shifted by delta days, keeping the time of day; a negative delta
     * goes back.
     */
    fun getDaysDelta(delta: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, delta)
        return calendar.time
    }

    /**
     * Takes epoch seconds and returns a relative phrase; a time that is not earlier than now falls
     * through to an empty string.
     */
    fun formatDate(formatTime: Double): String {
        val time: Long = (formatTime * 1000).toLong()
        val now: Long = System.currentTimeMillis()
        var ago: Long
        if (now > time) {
            ago = (now - time) / 1000

            // Integer division truncates each unit, and a month is counted as 31 days.
            val minutes = ago / 60
            val hours = minutes / 60
            val days = hours / 24
            val months = days / 31
            val years = days / 365

            when {
                //phrase Just Now
                ago < 0 -> return "not yet"
                ago == 0L -> return "just now"

                //phrase Seconds Ago
                ago < 60 -> return if (ago == 1L) "one second ago" else "$ago seconds ago"

                //phrase Minutes Ago
                ago < 120 -> return "a minute ago"
                // Example: ago = 1000 gives minutes = 16, so "16 minutes ago".
                ago < 2700 -> return "$minutes minutes ago"

                //phrase Hours Ago
                ago < 5400 -> return "an hour ago"
                // Example: ago = 40000 gives hours = 11, so "11 hours ago".
                ago < 86400 -> return "$hours hours ago"

                //phrase Days Ago
                ago < 172800 -> return "yesterday"
                // Example: ago = 200000 gives days = 2, so "2 days ago".
                ago < 2592000 -> return "$days days ago"

                //phrase Months Ago
                ago < 31104000 -> return if (months <= 1) "one month ago" else "$months months ago"

                //phrase Years Ago
                else -> return if (years <= 1) "one year ago" else "$years years ago"

            }
        }
        return ""
    }

    fun formatDate(date: Date, format: SimpleDateFormat): String {
        return format.format(date)
    }


    fun convertCurrentDayToReadable(time: Long): String {
        val formatter = SimpleDateFormat(CURRENT_DAY_FORMAT_DD_MM_YYYY, Locale.US)
        return formatter.format(Date(time))
    }

    /**
     * Copies only year, month and day onto a calendar reset to the epoch, so the result is
     * midnight with zero milliseconds.
     */
    fun getStartOfDay(date: Date = getToday()): Date {
        val c = Calendar.getInstance()
        c.time = date
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)
        c.timeInMillis = 0
        c.set(Calendar.YEAR, year)
        c.set(Calendar.MONTH, month)
        c.set(Calendar.DAY_OF_MONTH, day)
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        return c.time
    }

    /**
     * Same approach as getStartOfDay, but it returns 23:59:59 with zero milliseconds.
     */
    fun getEndOfDay(date: Date = getToday()): Date {
        val c = Calendar.getInstance()
        c.time = date
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)
        c.timeInMillis = 0
        c.set(Calendar.YEAR, year)
        c.set(Calendar.MONTH, month)
        c.set(Calendar.DAY_OF_MONTH, day)
        c.set(Calendar.HOUR_OF_DAY, 23)
        c.set(Calendar.MINUTE, 59)
        c.set(Calendar.SECOND, 59)
        return c.time
    }

    fun getToday(): Date {
        return getDateWithTimeReset(Date())
    }

    /**
     * Sets the hour to 0 and clears minute, second and millisecond, giving midnight of that date.
     */
    fun getDateWithTimeReset(date: Date?): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.clear(Calendar.MINUTE)
        calendar.clear(Calendar.SECOND)
        calendar.clear(Calendar.MILLISECOND)
        return calendar.time
    }

    fun isTodayOrFurther(date: Date): Boolean {
        return !date.before(getToday())
    }

    /**
     * Returns [chosen day at midnight, start of the following week]. Example: with Sunday as the
     * first day of the week and a Wednesday as input, the result runs from Wednesday 00:00 to the
     * next Sunday 00:00.
     */
    fun getRestWeek(chosenDate: Date): Array<Date> {
        val dateList = mutableListOf<Date>()
        val calendar = Calendar.getInstance()
        calendar.time = getDateWithTimeReset(chosenDate)
        val fromDate = calendar.time
        calendar[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek
        calendar.add(Calendar.WEEK_OF_YEAR, 1)
        val toDate = calendar.time
        dateList.add(fromDate)
        dateList.add(toDate)
        return dateList.toTypedArray()
    }

    /**
     * Returns [start of the week containing chosenDate, start of the next week], both at midnight,
     * based on the locale's first day of the week.
     */
    fun getThisWeek(chosenDate: Date): Array<Date> {
        val dateList = mutableListOf<Date>()
        val calendar = Calendar.getInstance()
        calendar.time = getDateWithTimeReset(chosenDate)
        calendar[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek
        val fromDate = calendar.time
        calendar.add(Calendar.WEEK_OF_YEAR, 1)
        val toDate = calendar.time
        dateList.add(fromDate)
        dateList.add(toDate)
        return dateList.toTypedArray()
    }

    fun getDayOfMonthSuffix(date: Date): String {
        val c = Calendar.getInstance()
        c.time = date
        val day = c[Calendar.DAY_OF_MONTH]
        // Throws IllegalArgumentException if the day lies outside 1..31.
        require(!(day < 1 || day > 31)) { "day should be between 1 and 31" }
        // Days 11 to 13 take "th" before the last digit is checked; for example, 12 gives "th"
        // while 22 gives "nd".
        return if (day in 11..13) {
            "th"
        } else when (day % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }
}
