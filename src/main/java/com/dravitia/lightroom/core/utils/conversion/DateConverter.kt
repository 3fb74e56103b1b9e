/*
 * Converts between Date and epoch-millisecond Long, passing null through both ways.
 */
package com.dravitia.lightroom.core.utils.conversion

import java.util.Date

object DateConverter {

    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    fun dateToTimestamp(date: Date?) = date?.time
}
