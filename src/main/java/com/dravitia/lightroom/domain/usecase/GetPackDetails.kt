/*
 * Use case observing a single pack by id, through a flow that may emit null.
 */
package com.dravitia.lightroom.domain.usecase

import com.dravitia.lightroom.domain.dto.PackDto
import kotlinx.coroutines.flow.Flow

interface GetPackDetails {

  suspend operator fun invoke(packId: String): Flow<PackDto?>

}
