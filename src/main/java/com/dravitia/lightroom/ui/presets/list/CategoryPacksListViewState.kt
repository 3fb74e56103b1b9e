/*
 * Screen state for the pack list: the fetch status and the packs to show.
 */
package com.dravitia.lightroom.ui.presets.list

import com.dravitia.lightroom.core.arch.FetchStatus
import com.dravitia.lightroom.domain.dto.PackDto

data class CategoryPacksListViewState(
	val fetchStatus: FetchStatus,
	val packsList: List<PackDto>,
)
