/*
 * Tracks a day's water intake as a row of 0.25-litre cells, with the day's target cell count
 * derived from the user's stored weight. initializeWaterItemsStates builds the target number of
 * empty cells. readStoredWater then loads a date's litres from WaterRepository, fills that many
 * cells and puts a plus marker after them. updateWaterItemState moves the marker when a cell is
 * tapped, sets animated transition states, writes the new total back, and
 * replaceAnimatedStatesWithStatic later collapses those states. Removal and growth of cells rely
 * on each cell's index matching its list position.
 */
package com.obriria.watertracking

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obriria.db.repository.AFRealmDatabase
import com.obriria.db.repository.UserRepositoryImpl
import com.obriria.domain.WaterRepository
import com.obriria.screens.utils.DateUtils
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.Date
import kotlinx.coroutines.launch

class WaterTrackingViewModel(private val waterRepository: WaterRepository) : ViewModel() {

    /**
     * Posts the same mutable list instance each time, so observers receive the list that later
     * calls keep changing.
     */
    val waterItemsStatesLiveData = MutableLiveData<List<WaterItem>>()
    /**
     * Pair of (filled cells in litres, target cells in litres); filled cells are those in
     * AquaMarkStatic, AquaMarkIn or AquaPlusOutLROverlap.
     */
    val trackedWaterTodayLiveData = MutableLiveData<Pair<Double, Double>>()
    /**
     * Pair of (stored litres for a date, target litres), read straight from the repository rather
     * than from the cells.
     */
    val trackedWaterForDate = MutableLiveData<Pair<Double, Double>>()

    private val userRepository: UserRepositoryImpl by lazy { AFRealmDatabase.getInstance().userRepository }
    private val waterItemsStates = mutableListOf<WaterItem>()

    /**
     * The day last loaded by readStoredWater; trackWater compares against it to decide whether the
     * visible cells must be rebuilt.
     */
    private var currentDate = DateUtils.getToday()

    // count of basic non removable items
    private var basicItemsCount = 0


    /**
     * Order matters: initialization sets basicItemsCount and creates the base cells that
     * readStoredWater indexes into.
     */
    init {
        initializeWaterItemsStates()
        readStoredWater(currentDate)
    }

    /**
     * Move state of one item
     */
    fun updateWaterItemState(position: Int, chosenDate: Date = DateUtils.getToday()) {
        if (position < waterItemsStates.size) {
            // Finds the current plus marker in any of its static or animated forms.
            val oldPlusPosition =
                waterItemsStates.indexOfFirst { it.state == WaterItemState.AquaPlus || it.state == WaterItemState.AquaPlusInLR || it.state == WaterItemState.AquaPlusInRLWithFilled }
            // No plus marker yet: the stored water is still loading.
            if (oldPlusPosition == -1) return
            var newPlusPosition = -1
            // Tapping the last cell appends one so that position + 1 exists for the new marker.
            if (position == waterItemsStates.size - 1) {
                val newItem = WaterItem(position + 1, WaterItemState.AquaMarkStaticEmpty)
                waterItemsStates.add(newItem)
            }
            // Tapping the marker itself fills it and moves the marker one cell right, adding 0.25
            // L.
            if (oldPlusPosition == position) {
                waterItemsStates[position].state = WaterItemState.AquaPlusOutLROverlap
                waterItemsStates[position + 1].state = WaterItemState.AquaPlusInLR
            }
            // Tapping past the marker fills every cell from the marker through the tapped one,
            // e.g. marker at 3, tap 5: cells 3 and 4 animate in, 5 fills, 6 becomes the marker,
            // giving 6 filled cells.
            if (position > oldPlusPosition) {
                for (item in waterItemsStates.subList(oldPlusPosition, position))
                    item.state = WaterItemState.AquaMarkIn
                waterItemsStates[position].state = WaterItemState.AquaPlusOutLROverlap
                waterItemsStates[position + 1].state = WaterItemState.AquaPlusInLR
            }
            // Tapping before the marker empties it and the cells between, and the tapped cell
            // becomes the marker, so the filled count drops to position.
            if (position < oldPlusPosition) {
                waterItemsStates[oldPlusPosition].state = WaterItemState.AquaPlusOutRL
                waterItemsStates[position].state = WaterItemState.AquaPlusInRLWithFilled
                for (item in waterItemsStates.subList(position + 1, oldPlusPosition))
                    item.state = WaterItemState.AquaMarkOut
            }
            // Cells beyond the target are dropped past the larger of the new marker index and
            // basicItemsCount - 1. For example, with target 8 and the marker at 10, cells above
            // index 10 go, while cells 0 to 7 are never removed here.
            if (waterItemsStates.size > basicItemsCount) {
                newPlusPosition =
                    waterItemsStates.indexOfFirst { it.state == WaterItemState.AquaPlus || it.state == WaterItemState.AquaPlusInLR || it.state == WaterItemState.AquaPlusInRLWithFilled }
                waterItemsStates.removeAll {
                    it.index > if (newPlusPosition > basicItemsCount - 1)
                        newPlusPosition
                    else
                        basicItemsCount - 1
                }
            }
            waterItemsStatesLiveData.postValue(waterItemsStates)
            // Persists the filled-cell count for chosenDate, not for currentDate.
            updateWater(
                waterItemsStates.filter {
                    it.state == WaterItemState.AquaMarkStatic ||
                            it.state == WaterItemState.AquaMarkIn ||
                            it.state == WaterItemState.AquaPlusOutLROverlap
                }.size, chosenDate
            )
        }
    }

    fun fetchWeightUpdates(chosenDate: Date = DateUtils.getToday()) {
        val weight = userRepository.getUser().tutorialAnswers?.weight ?: return
        val newWaterViewsItemsCount =
            convertWaterCapacityToViewCount(calculateAllWater(weight))
        // Growing pads the list up to the new count. If the list is already that long, excess is
        // zero or negative and nothing is added.
        if (newWaterViewsItemsCount > basicItemsCount) {
            // The list may already hold items past the old count (a plus marker or extra fill).
            val excess = newWaterViewsItemsCount - waterItemsStates.size
            for (i in 0 until excess) {
                waterItemsStates.add(
                    WaterItem(
                        waterItemsStates.size,
                        WaterItemState.AquaMarkStaticEmpty
                    )
                )
            }
        } else {
            // Shrinking drops cells past the new count but keeps any marker cell, so the marker is
            // not lost.
            waterItemsStates.removeAll {
                it.index > newWaterViewsItemsCount - 1
                        && it.state != WaterItemState.AquaPlus
                        && it.state != WaterItemState.AquaPlusInRLWithFilled
                        && it.state != WaterItemState.AquaPlusInLR
            }
        }
        // Updated only after the loops, which compare with the previous count.
        basicItemsCount = newWaterViewsItemsCount
        waterItemsStatesLiveData.postValue(waterItemsStates)
        // Only republishes the totals against the new target; nothing is written to the
        // repository.
        updateTrackedWater(
            waterItemsStates.filter {
                it.state == WaterItemState.AquaMarkStatic ||
                        it.state == WaterItemState.AquaMarkIn ||
                        it.state == WaterItemState.AquaPlusOutLROverlap
            }.size
        )
    }

    fun getAllWaterCapacity(): Double {
        // Returns 0.0 when no weight has been answered.
        val weight = userRepository.getUser().tutorialAnswers?.weight ?: return 0.0
        return calculateAllWater(weight)
    }

    fun readStoredWater(chosenDate: Date) {
        viewModelScope.launch {
            currentDate = chosenDate
            val today = DateUtils.convertCurrentDayToReadable(chosenDate.time)
            val litresWaterStored =
                waterRepository.getWaterForDate(today)
            val waterViewsCount =
                convertWaterCapacityToViewCount(litresWaterStored)
            // Grows the list so index waterViewsCount exists for the marker. For example, target 8
            // and 2.5 L stored give 10 cells, so indices 8, 9 and 10 are appended. This assumes
            // the list then holds exactly basicItemsCount cells.
            if (waterViewsCount >= basicItemsCount) {
                for (i in 0..waterViewsCount - basicItemsCount) {
                    waterItemsStates.add(
                        WaterItem(
                            basicItemsCount + i,
                            WaterItemState.AquaMarkStaticEmpty
                        )
                    )
                }
            }
            for (i in 0 until waterViewsCount) {
                waterItemsStates[i].state = WaterItemState.AquaMarkStatic
            }
            // The marker sits right after the filled cells.
            waterItemsStates[waterViewsCount].state = WaterItemState.AquaPlus
            waterItemsStatesLiveData.postValue(waterItemsStates)
            updateTrackedWater(waterViewsCount)
        }
    }

    fun readCurrentWaterData(chosenDate: Date = DateUtils.getToday()) {
        viewModelScope.launch {
            // Falls back to a weight of 20, giving a target of 0.75 L.
            val weight = userRepository.getUser().tutorialAnswers?.weight ?: 20.0
            val currentDate = DateUtils.convertCurrentDayToReadable(chosenDate.time)
            val waterStored = waterRepository.getWaterForDate(currentDate)
            val allWaterCapacity = calculateAllWater(weight)
            trackedWaterForDate.postValue(
                Pair(
                    waterStored,
                    allWaterCapacity
                )
            )
        }
    }

    fun trackWater(
        capacity: Double = DEFAULT_WATER_VIEW_CAPACITY,
        chosenDate: Date = DateUtils.getToday(),
    ) {
        viewModelScope.launch {
            val currentDay = DateUtils.convertCurrentDayToReadable(currentDate.time)
            val chosen = DateUtils.convertCurrentDayToReadable(chosenDate.time)
            // Passes the day's full new total, the current stored amount plus capacity, rather
            // than just the increment.
            waterRepository.addWater(
                chosen,
                capacity + waterRepository.getWaterForDate(
                    chosen
                )
            )
            // Called after the write so the refreshed pair includes the added water.
            readCurrentWaterData(chosenDate)
            Log.d("watertracking", "$chosenDate $currentDate")
            // Compared case-insensitively as readable day strings. Only when the chosen day is the
            // one shown are the cells rebuilt from storage.
            if (currentDay.equals(
                    chosen, true
                )
            ) {
                //reinitialize data
                initializeWaterItemsStates()
                readStoredWater(chosenDate)
            }
        }
    }

    private fun updateWater(waterItemsCount: Int, chosenDate: Date) {
        viewModelScope.launch {
            val newDayWaterCapacity = convertWaterViewCountToCapacity(waterItemsCount)
            val currentDay = DateUtils.convertCurrentDayToReadable(chosenDate.time)
            // Like trackWater, passes the whole total for the day, e.g. 6 cells store 1.5 L.
            waterRepository.addWater(currentDay, newDayWaterCapacity)
            updateTrackedWater(waterItemsCount)
        }
    }

    /**
     * For example, 6 filled cells against a target of 8 post (1.5, 2.0).
     */
    private fun updateTrackedWater(waterItemsCount: Int) {
        val newDayWaterCapacity = convertWaterViewCountToCapacity(waterItemsCount)
        val basicWaterCapacity = convertWaterViewCountToCapacity(basicItemsCount)
        trackedWaterTodayLiveData.postValue(
            Pair(
                newDayWaterCapacity,
                basicWaterCapacity
            )
        )
    }

    fun initializeWaterItemsStates() {
        // Without a weight it returns before clearing, so the previous cells and basicItemsCount
        // stay as they were.
        val weight = userRepository.getUser().tutorialAnswers?.weight ?: return
        val allWater = calculateAllWater(weight)
        waterItemsStates.clear()
        basicItemsCount = convertWaterCapacityToViewCount(allWater)
        createEmptyItems(basicItemsCount)
        Log.d("watertracking", basicItemsCount.toString())
    }

    /**
     * Indices start at 0, so this matches list positions only when the list has just been cleared.
     */
    private fun createEmptyItems(itemsCount: Int) {
        val emptyViews =
            List(itemsCount) { position ->
                WaterItem(
                    position,
                    WaterItemState.AquaMarkStaticEmpty
                )
            }
        waterItemsStates.addAll(emptyViews)
        waterItemsStatesLiveData.postValue(waterItemsStates)
    }

    // 12% of the weight in litres, rounded up to a multiple of 0.25 litres
    private fun calculateAllWater(weight: Double) =
        BigDecimal(12).multiply(
            BigDecimal(weight),
            MathContext.DECIMAL32
        ).divide(
            BigDecimal(100),
            MathContext.DECIMAL32
        ).multiply(
            BigDecimal(DEFAULT_WATER_VIEW_CAPACITY),
            MathContext.DECIMAL32
        ).divide(
            BigDecimal(DEFAULT_WATER_VIEW_CAPACITY),
            MathContext.DECIMAL32
        )
            .setScale(0, RoundingMode.UP)
            .multiply(
                BigDecimal(DEFAULT_WATER_VIEW_CAPACITY),
                MathContext.DECIMAL32
            )
            .setScale(2, RoundingMode.HALF_UP).toDouble()

    /**
     * Mutates each cell's state in place and refills the list with the same objects. Transitions
     * into a filled cell become AquaMarkStatic, marker arrivals become AquaPlus, and departures
     * become empty.
     */
    fun replaceAnimatedStatesWithStatic() {
        val items = waterItemsStates.map { item ->
            item.state = when (item.state) {
                WaterItemState.AquaPlusOutLROverlap -> WaterItemState.AquaMarkStatic
                WaterItemState.AquaPlusInLR -> WaterItemState.AquaPlus
                WaterItemState.AquaMarkIn -> WaterItemState.AquaMarkStatic
                WaterItemState.AquaMarkOut -> WaterItemState.AquaMarkStaticEmpty
                WaterItemState.AquaPlusOutRL -> WaterItemState.AquaMarkStaticEmpty
                WaterItemState.AquaPlusInRLWithFilled -> WaterItemState.AquaPlus
                else -> item.state
            }
            item
        }.toMutableList()
        waterItemsStates.clear()
        waterItemsStates.addAll(items)
        waterItemsStatesLiveData.postValue(waterItemsStates)
    }


    /**
     * Truncates toward zero, so a partial cell is dropped: 0.6 L gives 2 cells.
     */
    private fun convertWaterCapacityToViewCount(waterCapacity: Double) =
        (waterCapacity / DEFAULT_WATER_VIEW_CAPACITY).toInt()

    private fun convertWaterViewCountToCapacity(waterViewsCount: Int) =
        waterViewsCount * DEFAULT_WATER_VIEW_CAPACITY

    companion object {
        const val DEFAULT_WATER_VIEW_CAPACITY = 0.25
    }
}
