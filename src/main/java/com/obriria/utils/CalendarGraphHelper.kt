/*
 * Gives the calendar graph's date range as day offsets -7 and +21, passed to
 * DateUtils.getDaysDelta and returned as either Calendar or Date pairs. Each call builds fresh
 * objects.
 */
package com.obriria.utils

import com.obriria.screens.utils.DateUtils
import java.util.Calendar
import java.util.Date

/**
 * Report help object for calendar graph
 */
object CalendarGraphHelper {
    private const val INIT_COUNT_DAYS_BEFORE = -7
    /**
     * Three weeks in days: 21.
     */
    private const val INIT_COUNT_DAYS_AFTER = 3 * 7

    fun getStartEndCalendarBounds(): StartEndPair<Calendar> {
        val start = Calendar.getInstance()
        // getInstance starts at the current time, and setting time replaces it with the shifted
        // date.
        start.time = DateUtils.getDaysDelta(INIT_COUNT_DAYS_BEFORE)

        val end = Calendar.getInstance()
        end.time = DateUtils.getDaysDelta(INIT_COUNT_DAYS_AFTER)

        return StartEndPair(start, end)
    }

    fun getStartEndDateBounds(): StartEndPair<Date> {
        val start = DateUtils.getDaysDelta(INIT_COUNT_DAYS_BEFORE)

        val end = DateUtils.getDaysDelta(INIT_COUNT_DAYS_AFTER)

        return StartEndPair(start, end)
    }
}
