/*
 * Use case observing one category by its id, as a flow that may emit null.
 */
package com.dravitia.lightroom.domain.usecase

import com.dravitia.lightroom.domain.dto.CategoryDto
import kotlinx.coroutines.flow.Flow

interface GetCategoryById {

  suspend operator fun invoke(categoryId: String): Flow<CategoryDto?>

}
