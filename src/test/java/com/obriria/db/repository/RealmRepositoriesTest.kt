package com.obriria.db.repository

import com.obriria.db.entity.AFAdsManagerConfiguration
import com.obriria.db.entity.WeightRecord
import java.util.Calendar
import java.util.GregorianCalendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RealmRepositoriesTest {

    /** The library's Realm, as the library opens it */
    private val realm get() = AFRealmDatabase.getInstance().realm

    @Test
    fun weightTrackedTwiceOnOneDayKeepsOneRecord() = runBlocking {
        val weights = WeightRepositoryImpl(realm)
        val morning = GregorianCalendar(2021, Calendar.MARCH, 10, 8, 0).time
        val evening = GregorianCalendar(2021, Calendar.MARCH, 10, 21, 0).time

        weights.trackWeight(80.0, morning, false)
        weights.trackWeight(79.5, evening, false)

        assertEquals(listOf(79.5), weights.getWeightRecords(morning, evening).map { it.weight })
    }

    @Test
    fun initialRecordStaysWhenWeightIsTrackedOnItsDay() = runBlocking {
        val weights = WeightRepositoryImpl(realm)
        val day = GregorianCalendar(2021, Calendar.APRIL, 2, 9, 0).time

        weights.trackWeight(90.0, day, true)
        weights.trackWeight(85.0, day, false)

        assertEquals(90.0, weights.getInitialRecord()!!.weight, 0.0)
        assertEquals(1, realm.where(WeightRecord::class.java).equalTo("isInitial", true).findAll().size)
    }

    @Test
    fun adsConfigurationKeepsItsCountersWhenSavedAgain() {
        val ads = AdsRepository(realm)
        ads.saveAd(AFAdsManagerConfiguration().apply { interstitialsCountPerSession = 3 }, null)
        ads.incrementCurrentInterstitialCountPerSession()
        ads.setInterstitialsLastShowDate(1_000L)
        val count = ads.adsConfiguration.currentInterstitialCountPerSession

        ads.saveAd(AFAdsManagerConfiguration().apply { interstitialsCountPerSession = 5 }, null)

        val stored = ads.adsConfiguration
        assertEquals(5, stored.interstitialsCountPerSession)
        assertEquals(count, stored.currentInterstitialCountPerSession)
        assertEquals(1_000L, stored.interstitialsLastShowDate)
    }
}
