/*
 * Records and reads daily water intake through WaterRepository, keyed by the day string from
 * DateUtils.convertCurrentDayToReadable, and publishes the results through LiveData fields. The UI
 * works in glass-like views, each worth WATER_VIEW_CAPACITY, and the two private converters move
 * between view counts and stored amounts. Every write or read runs in a viewModelScope coroutine,
 * and each read also caches its result in waterTrackingMap under the same day key. When writing,
 * addWater is awaited before getWaterForDate, so the value read back includes the new addition.
 */
package com.obriria.presentation.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obriria.domain.WaterRepository
import com.obriria.presentation.holder.MainWaterTrackingHolder.Water
import com.obriria.screens.utils.DateUtils
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.Date
import java.util.HashMap
import kotlinx.coroutines.launch

class WaterViewModel(
    private val waterRepository: WaterRepository
) : ViewModel() {

    companion object {
        /**
         * Amount that one view stands for: 4 views convert to 1.0 and 1.3 converts back to 5
         * views.
         */
        const val WATER_VIEW_CAPACITY = 0.25
    }

    /**
     * Written only by setWeight; calculateAllWater takes its weight as a parameter and does not
     * read this field.
     */
    var userWeight: Double = 0.0
    var waterCount = MutableLiveData<Double>()
    var waterActualIntake = MutableLiveData<Double>()
    var waterActualIntakeForToday = MutableLiveData<Double>()
    var waterList = MutableLiveData<List<Water>>()
    /**
     * Created lazily by whichever method first needs it, then updated in place with put. Changing
     * the map in place does not by itself notify observers of this LiveData.
     */
    var waterTrackingMap = MutableLiveData<HashMap<String, Double>>()
    /**
     * Set only by the getStoredWaterForDate overloads, after their entry is put, so it counts the
     * days cached so far.
     */
    var waterTrackingMapSize = MutableLiveData<Int>()

    /**
     * Adds waterViewsCount views' worth to the chosen day and republishes that day's total. The
     * view list is rebuilt from the count passed in, not from the stored total.
     */
    fun updateWater(waterViewsCount: Int, chosenDate: Date) {
        viewModelScope.launch {
            val waterIntakeCapacity = convertWaterViewCountToCapacity(waterViewsCount)
            val formattedSelectedDate = DateUtils.convertCurrentDayToReadable(chosenDate.time)
            waterRepository.addWater(formattedSelectedDate, waterIntakeCapacity)

            val waterStoredForTheSelectedDay = waterRepository.getWaterForDate(formattedSelectedDate)
            waterCount.value = waterStoredForTheSelectedDay
            if (waterTrackingMap.value == null) {
                waterTrackingMap.value = hashMapOf()
            }
            waterTrackingMap.value?.put(formattedSelectedDate, waterStoredForTheSelectedDay)
            updateWaterList(waterViewsCount)

            waterActualIntake.value = waterStoredForTheSelectedDay

            // The intake for today is refreshed only when the selected day is today
            if (chosenDate == DateUtils.getToday()) {
                val currentDayInReadableFormat = DateUtils.convertCurrentDayToReadable(
                    DateUtils.getToday().time
                )
                waterActualIntakeForToday.value = waterRepository.getWaterForDate(currentDayInReadableFormat)
            }
        }
    }

    /**
     * Same write-then-read flow as updateWater, but it always targets today and refreshes only the
     * today total and the cache, not waterCount or waterList.
     */
    fun updateWaterGlobal(waterViewsCount: Int) {
        viewModelScope.launch {
            val waterIntakeCapacity = convertWaterViewCountToCapacity(waterViewsCount)
            val formattedCurrentDate = DateUtils.convertCurrentDayToReadable(DateUtils.getToday().time)
            waterRepository.addWater(formattedCurrentDate, waterIntakeCapacity)
            val currentDayInReadableFormat = DateUtils.convertCurrentDayToReadable(
                DateUtils.getToday().time
            )
            val waterForToday = waterRepository.getWaterForDate(currentDayInReadableFormat)
            waterActualIntakeForToday.value = waterForToday
            if (waterTrackingMap.value == null) {
                waterTrackingMap.value = hashMapOf()
            }
            waterTrackingMap.value?.put(formattedCurrentDate, waterForToday)
        }
    }

    /**
     * Computes 12% of the weight, rounds it up to a whole number, then multiplies by
     * WATER_VIEW_CAPACITY. For example, weight 70 gives 8.4, which rounds up to 9, and 9 × 0.25
     * gives 2.25. Multiplying and then dividing by the capacity leaves the value unchanged.
     * Intermediate steps use DECIMAL32 precision, which is 7 significant digits.
     */
    fun calculateAllWater(weight: Double) : Double {
        val value = BigDecimal(12).multiply(BigDecimal(weight), MathContext.DECIMAL32)
            .divide(BigDecimal(100), MathContext.DECIMAL32)
            .multiply(BigDecimal(WATER_VIEW_CAPACITY), MathContext.DECIMAL32)
            .divide(BigDecimal(WATER_VIEW_CAPACITY), MathContext.DECIMAL32)
            .setScale(0, RoundingMode.UP)
            .multiply(BigDecimal(WATER_VIEW_CAPACITY), MathContext.DECIMAL32)
            .setScale(2, RoundingMode.HALF_UP)
        return value.toDouble()
    }

    /**
     * Builds waterViewsCount CHECKED items followed by one PLUS item. For example, 3 gives 4
     * items, and 0 gives only the PLUS item.
     */
    private fun updateWaterList(waterViewsCount: Int) {
        val waterListTemp: MutableList<Water> = emptyList<Water>().toMutableList()
        for (i in 0 until waterViewsCount) {
            waterListTemp.add(Water(Water.WaterState.CHECKED))
        }
        waterListTemp.add(Water(Water.WaterState.PLUS))
        waterList.value = waterListTemp
    }

    /**
     * Loads a day's stored total without writing to it, then rebuilds the view list from that
     * total.
     */
    fun readStoredWater(chosenDate: Date) {
        viewModelScope.launch {
            val formattedSelectedDate = DateUtils.convertCurrentDayToReadable(chosenDate.time)
            val waterStoredForTheSelectedDay = waterRepository.getWaterForDate(formattedSelectedDate)
            waterCount.value = waterStoredForTheSelectedDay

            if (waterTrackingMap.value == null) {
                waterTrackingMap.value = hashMapOf()
            }
            waterTrackingMap.value?.put(formattedSelectedDate, waterStoredForTheSelectedDay)
            updateWaterList(
                convertWaterCapacityToViewCount(
                    waterStoredForTheSelectedDay
                )
            )
        }
    }

    /**
     * The three overloads differ only in how they get the day key (given string, Date, or
     * millisecond time), and each also publishes the cache size.
     */
    fun getStoredWaterForDate(formattedDate: String) {
        viewModelScope.launch {
            val waterStoredForTheSelectedDay = waterRepository.getWaterForDate(formattedDate)
            waterCount.value = waterStoredForTheSelectedDay

            if (waterTrackingMap.value == null) {
                waterTrackingMap.value = hashMapOf()
            }
            waterTrackingMap.value?.put(formattedDate, waterStoredForTheSelectedDay)
            waterTrackingMapSize.value = waterTrackingMap.value?.size ?: 0
        }
    }

    fun getStoredWaterForDate(date: Date) {
        viewModelScope.launch {
            val formattedDate = DateUtils.convertCurrentDayToReadable(date.time)
            val waterStoredForTheSelectedDay = waterRepository.getWaterForDate(formattedDate)
            waterCount.value = waterStoredForTheSelectedDay

            if (waterTrackingMap.value == null) {
                waterTrackingMap.value = hashMapOf()
            }
            waterTrackingMap.value?.put(formattedDate, waterStoredForTheSelectedDay)
            waterTrackingMapSize.value = waterTrackingMap.value?.size ?: 0
        }
    }

    fun getStoredWaterForDate(timeInMills: Long) {
        viewModelScope.launch {
            val formattedDate = DateUtils.convertCurrentDayToReadable(timeInMills)
            val waterStoredForTheSelectedDay = waterRepository.getWaterForDate(formattedDate)
            waterCount.value = waterStoredForTheSelectedDay

            if (waterTrackingMap.value == null) {
                waterTrackingMap.value = hashMapOf()
            }
            waterTrackingMap.value?.put(formattedDate, waterStoredForTheSelectedDay)
            waterTrackingMapSize.value = waterTrackingMap.value?.size ?: 0
        }
    }

    fun setWeight(weight: Double) {
        userWeight = weight
    }

    private fun convertWaterViewCountToCapacity(waterViewsCount: Int) : Double {
        return waterViewsCount * WATER_VIEW_CAPACITY
    }

    private fun convertWaterCapacityToViewCount(waterCapacity: Double) : Int {
        // toInt truncates the quotient, so partial views are dropped: 1.3 / 0.25 = 5.2 gives 5.
        return (waterCapacity / WATER_VIEW_CAPACITY).toInt()
    }

    /**
     * Updates only waterActualIntake and leaves waterTrackingMap and waterCount untouched.
     */
    fun readActualWaterForPresenters(chosenDate: Date) {
        viewModelScope.launch {
            val formattedSelectedDate = DateUtils.convertCurrentDayToReadable(chosenDate.time)
            val waterStoredForTheSelectedDay = waterRepository.getWaterForDate(formattedSelectedDate)
            waterActualIntake.value = waterStoredForTheSelectedDay
        }
    }

    /**
     * Formats whatever date it is given, so the result is today's value only if the caller passes
     * today.
     */
    fun readActualWaterForToday(todayDate: Date) {
        viewModelScope.launch {
            val formattedSelectedDate = DateUtils.convertCurrentDayToReadable(todayDate.time)
            val waterStoredForTheSelectedDay = waterRepository.getWaterForDate(formattedSelectedDate)
            waterActualIntakeForToday.value = waterStoredForTheSelectedDay
        }
    }
}
