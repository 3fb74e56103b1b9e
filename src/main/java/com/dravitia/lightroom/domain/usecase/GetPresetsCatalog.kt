/*
 * Use case contract that exposes the preset catalog as a stream of category lists.
 */
package com.dravitia.lightroom.domain.usecase

import com.dravitia.lightroom.domain.dto.CategoryDto
import kotlinx.coroutines.flow.Flow

interface GetPresetsCatalog {
    suspend operator fun invoke(): Flow<List<CategoryDto>>
}
