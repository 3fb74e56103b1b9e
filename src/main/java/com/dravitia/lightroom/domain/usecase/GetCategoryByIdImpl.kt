/*
 * Passes the id straight to PresetsCatalogRepository.getCategoryById and returns its flow. An
 * unknown id is not checked here, so handling it rests with the repository.
 */
package com.dravitia.lightroom.domain.usecase

import com.dravitia.lightroom.domain.dto.CategoryDto
import com.dravitia.lightroom.domain.repository.PresetsCatalogRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class GetCategoryByIdImpl @Inject constructor(
  private val repository: PresetsCatalogRepository,
) : GetCategoryById {

  override suspend fun invoke(categoryId: String): Flow<CategoryDto?> =
    repository.getCategoryById(categoryId)

}
