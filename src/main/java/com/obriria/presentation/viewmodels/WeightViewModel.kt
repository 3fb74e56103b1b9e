/*
 * Exposes weight records to the UI as LiveData, reading and writing only through the repository.
 * Three streams mirror repository flows, while the mutable holders are filled on demand by
 * coroutines in viewModelScope, so they stay empty until readInitialWeight, trackWeight or
 * loadTrackedRecords runs.
 */
package com.obriria.presentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.obriria.db.WeightRepository
import com.obriria.db.entity.WeightRecord
import java.util.Date
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class WeightViewModel(private val weightRepository: WeightRepository) : CoroutineViewModel() {

    /**
     * Each flow is collected only while its LiveData has active observers.
     */
    val initialWeight: LiveData<WeightRecord> = liveData { weightRepository.getInitW().collect { emit(it) } }
    val lastWeight: LiveData<WeightRecord> = liveData { weightRepository.getLastWeight().collect { emit(it) } }
    val weightRecordsList: LiveData<List<WeightRecord>> = liveData { weightRepository.getWeightRecordsList().collect { emit(it) } }

    var weightRecords: MutableLiveData<MutableList<WeightRecord>?> = MutableLiveData()

    var _initialRecord: MutableLiveData<WeightRecord> = MutableLiveData()
    /**
     * Observers get a new value only when it is not equal to the previous one.
     */
    var initialRecord: LiveData<WeightRecord> = _initialRecord.distinctUntilChanged()

    var lastRecord: MutableLiveData<WeightRecord> = MutableLiveData()

    fun readInitialWeight() {
        viewModelScope.launch {
            lastRecord.value = weightRepository.getLastRecord()
            _initialRecord.value = weightRepository.getInitialRecord()
        }
    }

    fun trackWeight(value: Double, chosenDate: Date = Date(), isInit: Boolean = false) {
        viewModelScope.launch {
            weightRepository.trackWeight(value, chosenDate, isInit)
            // Reread after the write so lastRecord reflects the new entry; initialRecord is not
            // refreshed here, even when isInit is true.
            lastRecord.value = weightRepository.getLastRecord()
        }
    }

    fun loadTrackedRecords(start: Date, end: Date) {
        viewModelScope.launch {
            weightRecords.value = weightRepository.getWeightRecords(start, end).toMutableList()
        }
    }
}
