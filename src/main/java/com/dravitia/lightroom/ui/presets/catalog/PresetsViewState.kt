/*
 * Holds the presets screen state, which the view model replaces with a copy whenever the fetch
 * status or category list changes.
 */
package com.dravitia.lightroom.ui.presets.catalog

import android.os.Parcelable
import com.dravitia.lightroom.core.arch.FetchStatus
import com.dravitia.lightroom.domain.dto.CategoryDto
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so both property types must be ones it can write.
 */
@Parcelize
data class PresetsViewState(
    val fetchStatus: FetchStatus,
    val categoriesList: List<CategoryDto>,
) : Parcelable
