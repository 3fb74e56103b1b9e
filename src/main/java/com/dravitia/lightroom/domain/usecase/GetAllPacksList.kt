/*
 * Use case exposing every pack as a flow of lists.
 */
package com.dravitia.lightroom.domain.usecase

import com.dravitia.lightroom.domain.dto.PackDto
import kotlinx.coroutines.flow.Flow

interface GetAllPacksList {

  suspend operator fun invoke(): Flow<List<PackDto>>

}
