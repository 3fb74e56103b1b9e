/*
 * Stores body-weight entries in Realm and exposes them as one-shot suspend queries and as live
 * flows. Each flow is a cold callbackFlow: every collector runs its own query, receives the
 * current value at once, then a new value on each change, and its listener is removed when
 * collection stops. Non-initial entries are matched per calendar day through the STORED_FORMAT
 * string, while the initial entry is looked up by its isInitial flag alone.
 */
package com.obriria.db.repository

import com.obriria.db.WeightRepository
import com.obriria.db.entity.WeightRecord
import com.obriria.screens.utils.DateUtils
import com.obriria.utils.CalendarGraphHelper
import io.realm.Realm
import io.realm.Sort
import io.realm.kotlin.where
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.sendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class WeightRepositoryImpl(private val realm: Realm) : WeightRepository {

    /**
     * Sorting descending means the initial record with the newest date is the one emitted.
     */
    private val initialRecordFlow: Flow<WeightRecord> = callbackFlow {
        // Listens on the live results, so a first or a replaced initial record is seen too; an empty
        // record stands in while none is stored.
        val result = realm.where(WeightRecord::class.java)
            .equalTo(WeightRecord::isInitial.name, true)
            .sort(WeightRecord::date.name, Sort.DESCENDING)
            .findAll()

        sendBlocking(result.firstOrNull() ?: WeightRecord())
        result.addChangeListener {
            sendBlocking(it.firstOrNull() ?: WeightRecord())
        }
        awaitClose {
            result.removeAllChangeListeners()
        }
    }

    /**
     * Sorting ascending and taking the last element yields the newest non-initial record; an empty
     * WeightRecord is sent when there is none.
     */
    private val lastWeightFlow: Flow<WeightRecord> = callbackFlow {
        val result = realm.where(WeightRecord::class.java)
            .equalTo(WeightRecord::isInitial.name, false)
            .sort(WeightRecord::date.name, Sort.ASCENDING)
            .findAll()

        sendBlocking(result.lastOrNull() ?: WeightRecord())
        result.addChangeListener {
            sendBlocking(it.lastOrNull() ?: WeightRecord())
        }
        awaitClose {
            result.removeAllChangeListeners()
        }
    }
    private val weightRecordsListFlow:Flow<List<WeightRecord>> = callbackFlow {
        // The bounds are computed once, when collection starts, so records outside that window are
        // never emitted even if a collector stays subscribed for long.
        val edgeDates = CalendarGraphHelper.getStartEndDateBounds()
        val result = realm.where(WeightRecord::class.java)
            .between(WeightRecord::date.name, edgeDates.start, edgeDates.end)
            .findAll()

        sendBlocking(result.toList())
        result.addChangeListener {
            // Unlike the first emission, which is a List copy, this sends the live results object
            // itself.
            sendBlocking(it)
        }
        awaitClose {
            result.removeAllChangeListeners()
        }
    }


    override suspend fun trackWeight(weight: Double, chosenDate: Date, isInit: Boolean) {
        // Non-initial entries are keyed by this day string, so two calls on the same day update
        // one record instead of adding a second.
        val formattedStoreDate = STORED_FORMAT.format(chosenDate)
        realm.executeTransaction {
            var record: WeightRecord? = null
            if (isInit)
                record = it.where<WeightRecord>().equalTo(WeightRecord::isInitial.name, true)
                    .findFirst()
            else {
                record = it.where<WeightRecord>()
                    .equalTo(WeightRecord::readableDate.name, formattedStoreDate)
                    .equalTo(WeightRecord::isInitial.name, false)
                    .findFirst()
            }

            // A brand-new record takes chosenDate, even when isInit is true; a later isInit call
            // then finds it with a date other than Date(1) and recreates it under Date(1).
            if (record == null) {
                record = WeightRecord().apply {
                    date = chosenDate
                    readableDate = formattedStoreDate
                }
            } else if (isInit && record.date != Date(1)) {
                // The initial record is always kept under the fixed date Date(1)
                record.deleteFromRealm()

                record = WeightRecord().apply {
                    date = Date(1)
                    readableDate = STORED_FORMAT.format(Date(1))
                }
            }
            // Weight and flag are set on whichever record was found or built, and insertOrUpdate
            // stores it either way.
            record.weight = weight
            record.isInitial = isInit
            it.insertOrUpdate(record)
        }
    }

    override suspend fun getWeightRecords(start: Date, end: Date): List<WeightRecord> {
        var result: List<WeightRecord> = mutableListOf()
        realm.executeTransaction { realmTransaction ->
            val startDate = DateUtils.getStartOfDay(start)
            val endDate = DateUtils.getEndOfDay(end)
            // The copies are detached from Realm, so callers can keep them after the transaction
            // ends.
            result = realmTransaction.copyFromRealm(
                realmTransaction
                    .where(WeightRecord::class.java)
                    .between(WeightRecord::date.name, startDate, endDate)
                    .findAll()
            )
        }
        return result
    }

    override fun getInitW(): Flow<WeightRecord> {
      return initialRecordFlow
    }

    override fun getWeightRecordsList(): Flow<List<WeightRecord>> {
      return weightRecordsListFlow
    }

    override fun getLastWeight(): Flow<WeightRecord> {
        return lastWeightFlow
    }

    /**
     * With no initial record, this falls back to the earliest-dated record of any kind, and
     * returns null only when nothing is stored.
     */
    override suspend fun getInitialRecord(): WeightRecord? {
        realm.where(WeightRecord::class.java)
            .equalTo(WeightRecord::isInitial.name, true)
            .sort(WeightRecord::date.name, Sort.DESCENDING).findFirst()?.let {
                return realm.copyFromRealm(it)
            } ?: kotlin.run {
            return realm.where(WeightRecord::class.java)
                .sort(WeightRecord::date.name, Sort.ASCENDING).findFirst()?.let {
                    realm.copyFromRealm(it)
                }
        }
    }

    /**
     * Initial and non-initial records both count here; the one with the latest date wins.
     */
    override suspend fun getLastRecord(): WeightRecord? {
        var result: WeightRecord? = null
        realm.where(WeightRecord::class.java)
            .sort(WeightRecord::date.name, Sort.DESCENDING).findFirst()?.let {
                result = realm.copyFromRealm(it)
            }
        return result
    }

    companion object {
        /**
         * Locale.US keeps the stored day strings identical whatever the device's locale.
         */
        internal val STORED_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }
}
