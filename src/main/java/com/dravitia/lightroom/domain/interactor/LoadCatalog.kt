/*
 * Refreshes the stored presets catalog from the network when no refresh time is saved or the saved
 * one is too old. invoke collects the refresh-time flow and, for each emitted value, checks it,
 * fetches the catalog, saves the catalog and then stamps the current time.
 */
package com.dravitia.lightroom.domain.interactor

import com.dravitia.lightroom.domain.usecase.FetchPresetsCatalog
import com.dravitia.lightroom.domain.usecase.GetCatalogRefreshTime
import com.dravitia.lightroom.domain.usecase.SaveCatalogRefreshTime
import com.dravitia.lightroom.domain.usecase.SavePresetsCatalog
import kotlinx.coroutines.flow.collect
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LoadCatalog @Inject constructor(
  private val getCatalogRefreshTime: GetCatalogRefreshTime,
  private val saveCatalogRefreshTime: SaveCatalogRefreshTime,
  private val fetchPresetsCatalog: FetchPresetsCatalog,
  private val savePresetsCatalog: SavePresetsCatalog,
) {
  /**
   * Suspends for as long as the refresh-time flow keeps emitting, because collect returns only
   * when that flow completes.
   */
  suspend operator fun invoke() {
    getCatalogRefreshTime()
      .collect { lastRefreshedTime ->
        if (lastRefreshedTime == null || haveToRefreshFromNetwork(lastRefreshedTime)) {
          val catalog = fetchPresetsCatalog()

          savePresetsCatalog(catalog)
          // Runs only after savePresetsCatalog returns, so an exception there leaves the stored
          // time untouched.
          saveCatalogRefreshTime(Date())
        }
      }
  }

  /**
   * Counts whole elapsed minutes, truncated. For example, 9 min 59 s gives 9, so there is no
   * refresh, while 10 min gives 10, so a refresh runs. A time in the future gives zero or less and
   * no refresh.
   */
  private fun haveToRefreshFromNetwork(lastRefreshedTime: Date) =
    // Refresh the catalog from the network at most once every 10 minutes.
    TimeUnit.MILLISECONDS.toMinutes(Date().time - lastRefreshedTime.time) >= 10
}
