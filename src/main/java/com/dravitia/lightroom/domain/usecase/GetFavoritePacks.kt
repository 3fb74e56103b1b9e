/*
 * Use case observing the packs flagged through markPackAsFavorite, as lists.
 */
package com.dravitia.lightroom.domain.usecase

import com.dravitia.lightroom.domain.dto.PackDto
import kotlinx.coroutines.flow.Flow

interface GetFavoritePacks {

  suspend operator fun invoke(): Flow<List<PackDto>>

}
