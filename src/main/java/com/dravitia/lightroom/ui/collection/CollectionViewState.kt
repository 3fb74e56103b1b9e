/*
 * Parcelable snapshot of the collection screen: the fetch status and the packs to show. @Parcelize
 * generates the parceling code.
 */
package com.dravitia.lightroom.ui.collection

import android.os.Parcelable
import com.dravitia.lightroom.core.arch.FetchStatus
import com.dravitia.lightroom.domain.dto.PackDto
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CollectionViewState(
    val fetchStatus: FetchStatus,
    val packsList: List<PackDto>
) : Parcelable
