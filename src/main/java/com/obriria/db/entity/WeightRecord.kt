package com.obriria.db.entity

import io.realm.RealmObject
import java.util.Date

/**
 * One tracked weight. A non-initial record stands for the day in [readableDate] ("yyyy-MM-dd"); the initial one
 * is flagged by [isInitial].
 */
open class WeightRecord : RealmObject() {
    var date: Date? = null
    var readableDate: String? = null
    var weight: Double = 0.0
    var isInitial: Boolean = false
}
