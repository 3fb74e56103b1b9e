/*
 * Use case emitting the last catalog refresh time as a Date, which may be null.
 */
package com.dravitia.lightroom.domain.usecase

import kotlinx.coroutines.flow.Flow
import java.util.Date

interface GetCatalogRefreshTime {

  suspend operator fun invoke(): Flow<Date?>

}
