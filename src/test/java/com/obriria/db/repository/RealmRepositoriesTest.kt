/*
 * Tests the library's Realm repositories against the Realm the library opens itself, under
 * Robolectric. The weight tests check that a day keeps one record, that the initial record is
 * protected, and that the first and last weights are emitted as flows. The ads, rating and product
 * repositories are checked for what they replace or keep when saved again. A bare
 * BaseRealmRepository checks that runs, failing ones included, leave the shared Realm usable.
 * Because the Realm is shared across tests, weightFlowsFollowTrackedRecords clears the weight
 * records first.
 */
package com.obriria.db.repository

import com.obriria.core.BaseRealmRepository
import com.obriria.core.MainThread
import com.obriria.db.entity.AFAdsManagerConfiguration
import com.obriria.db.entity.AFProductIdConfiguration
import com.obriria.db.entity.AFRatingSpotConfiguration
import com.obriria.db.entity.WeightRecord
import io.realm.RealmChangeListener
import io.realm.RealmList
import io.realm.RealmResults
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RealmRepositoriesTest {

    /** The library's Realm, as the library opens it */
    private val realm get() = AFRealmDatabase.getInstance().realm

    @Test
    fun weightTrackedTwiceOnOneDayKeepsOneRecord() = runBlocking {
        // runBlocking gives the suspend calls a scope, and the repository works on the shared
        // Realm.
        val weights = WeightRepositoryImpl(realm)
        val morning = GregorianCalendar(2021, Calendar.MARCH, 10, 8, 0).time
        val evening = GregorianCalendar(2021, Calendar.MARCH, 10, 21, 0).time

        // Two values on the same calendar day: the later call replaces the earlier record.
        weights.trackWeight(80.0, morning, false)
        weights.trackWeight(79.5, evening, false)

        // The range spans both times, yet only the second value, 79.5, remains.
        assertEquals(listOf(79.5), weights.getWeightRecords(morning, evening).map { it.weight })
    }

    @Test
    fun initialRecordStaysWhenWeightIsTrackedOnItsDay() = runBlocking {
        val weights = WeightRepositoryImpl(realm)
        val day = GregorianCalendar(2021, Calendar.APRIL, 2, 9, 0).time

        // The initial record is tracked first, and the same-day normal record must not overwrite
        // it.
        weights.trackWeight(90.0, day, true)
        weights.trackWeight(85.0, day, false)

        // 90.0, not 85.0: the initial record keeps its own weight.
        assertEquals(90.0, weights.getInitialRecord()!!.weight, 0.0)
        // Exactly one record is flagged initial, so the second call did not add another.
        assertEquals(1, realm.where(WeightRecord::class.java).equalTo("isInitial", true).findAll().size)
    }

    @Test
    fun adsConfigurationKeepsItsCountersWhenSavedAgain() {
        val ads = AdsRepository(realm)
        // Saved without a listener (null), with a per-session limit of 3.
        ads.saveAd(AFAdsManagerConfiguration().apply { interstitialsCountPerSession = 3 }, null)
        ads.incrementCurrentInterstitialCountPerSession()
        ads.setInterstitialsLastShowDate(1_000L)
        // The counter after one increment, read before the configuration is saved again.
        val count = ads.adsConfiguration.currentInterstitialCountPerSession

        // A new configuration with a limit of 5 and counters left at their defaults.
        ads.saveAd(AFAdsManagerConfiguration().apply { interstitialsCountPerSession = 5 }, null)

        val stored = ads.adsConfiguration
        // The new limit is taken, while the running counter and the last show time stay as stored.
        assertEquals(5, stored.interstitialsCountPerSession)
        assertEquals(count, stored.currentInterstitialCountPerSession)
        assertEquals(1_000L, stored.interstitialsLastShowDate)
    }

    @Test
    fun weightFlowsFollowTrackedRecords() = runBlocking {
        // Deletes every weight record so both flows start from nothing.
        realm.executeTransaction { it.where(WeightRecord::class.java).findAll().deleteAllFromRealm() }
        val weights = WeightRepositoryImpl(realm)
        val initial = mutableListOf<Double>()
        val last = mutableListOf<Double>()
        // Both collectors run on runBlocking's single thread, so they advance only when the test
        // yields.
        val collectors = listOf(
            launch { weights.getInitW().collect { initial += it.weight } },
            launch { weights.getLastWeight().collect { last += it.weight } }
        )
        // Nothing stored yet: both start with an empty record
        while (initial.isEmpty() || last.isEmpty()) yield()

        // Two initial records and then one normal record, each on a different day.
        weights.trackWeight(90.0, GregorianCalendar(2021, Calendar.MAY, 3).time, true)
        weights.trackWeight(88.0, GregorianCalendar(2021, Calendar.MAY, 4).time, true)
        weights.trackWeight(85.0, GregorianCalendar(2021, Calendar.MAY, 5).time, false)
        // Yielding lets the collectors receive the emissions before they are cancelled.
        repeat(3) { yield() }
        // Cancelled so runBlocking can return, since collect never ends on its own.
        collectors.forEach { it.cancel() }

        // The initial flow starts at 0.0, the empty record, and ends at 88.0, the second initial
        // record.
        assertEquals(listOf(0.0, 88.0), listOf(initial.first(), initial.last()))
        // The last-weight flow starts at 0.0 and ends at 85.0, the latest tracked day.
        assertEquals(listOf(0.0, 85.0), listOf(last.first(), last.last()))
    }

    @Test
    fun ratingsAndProductIdsSavedAgainReplaceTheStoredOnes() {
        val ratings = RatingRepository(realm)
        // Builds a one-element list for the after_save spot with the given count.
        fun spots(actionCount: Int) = RealmList<AFRatingSpotConfiguration>().apply {
            add(AFRatingSpotConfiguration().apply { id = "after_save"; actionTitle = "save"; this.actionCount = actionCount })
        }
        // Saving 2 and then 4 for the same id leaves one row, holding 4.
        ratings.saveRating(spots(2))
        ratings.saveRating(spots(4))
        val stored = realm.where(AFRatingSpotConfiguration::class.java).equalTo("id", "after_save").findAll()
        assertEquals(listOf(4), stored.map { it.actionCount })

        val products = ProductRepository(realm)
        // A listener that does nothing: saveProductIds takes one, but the test reads the stored
        // ids directly.
        val onChange = RealmChangeListener<RealmResults<AFProductIdConfiguration>> { }
        products.saveProductIds(listOf(AFProductIdConfiguration("monthly", "sub.monthly.1")), onChange)
        products.saveProductIds(listOf(AFProductIdConfiguration("monthly", "sub.monthly.2")), onChange)
        // Only the second id remains under the monthly key.
        assertEquals(listOf("sub.monthly.2"), products.allProductIds)
    }

    @Test
    fun realmRunsLeaveTheSharedRealmOpen() = runBlocking {
        // The repository gets its own single-thread executor and a main thread that runs posted
        // work at once.
        val repository = object : BaseRealmRepository(Executors.newSingleThreadExecutor(), object : MainThread {
            override fun post(runnable: Runnable) = runnable.run()
        }) {}
        // A first run that succeeds.
        repository.runRealm { it.where(WeightRecord::class.java).findAll() }

        // A block that throws: its exception must reach the caller with its message intact.
        val failure = runCatching { repository.runSyncRealm { throw IllegalStateException("write failed") } }
        assertEquals("write failed", failure.exceptionOrNull()?.message)

        var ran = false
        // After the failure, a new run still reaches the Realm and completes.
        repository.runSyncRealm { it.where(WeightRecord::class.java).findAll(); ran = true }
        assertTrue(ran)
    }
}
