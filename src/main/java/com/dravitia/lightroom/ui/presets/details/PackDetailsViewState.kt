/*
 * Everything the pack details screen shows: a nullable pack, the preset count, fetch status, hint
 * visibility and premium status.
 */
package com.dravitia.lightroom.ui.presets.details

import com.dravitia.lightroom.core.arch.FetchStatus
import com.dravitia.lightroom.domain.dto.PackDto

data class PackDetailsViewState(
    val packDetails: PackDto?,
    val allPresetsCount: Int,
    val fetchStatus: FetchStatus,
    val showHint: Boolean,
    val isPremiumUser: Boolean
)
