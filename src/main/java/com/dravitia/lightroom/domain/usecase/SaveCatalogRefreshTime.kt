/*
 * Use case contract for recording when the preset catalog was last refreshed.
 */
package com.dravitia.lightroom.domain.usecase

import java.util.Date

interface SaveCatalogRefreshTime {
    suspend operator fun invoke(lastRefreshedTime: Date)
}
