/*
 * Tests the catalogue jobs end to end against a served catalogue folder. start() builds the
 * database, network, repository, DataStore and use cases in the order the app's modules provide
 * them. fetch() runs LoadCatalog until it stamps a refresh time, and tests then read the stored
 * catalogue back through the app's own use cases. Every test calls start() first, and tearDown
 * stops the server and closes the database.
 */
package com.dravitia.lightroom.domain.interactor

import com.dravitia.lightroom.AppHost
import com.dravitia.lightroom.core.arch.FetchStatus
import com.dravitia.lightroom.data.database.AppDatabase
import com.dravitia.lightroom.data.network.api.ApiHelperImpl
import com.dravitia.lightroom.di.DatabaseModule
import com.dravitia.lightroom.di.InteractorModule
import com.dravitia.lightroom.di.NetworkModule
import com.dravitia.lightroom.di.RepositoryModule
import com.dravitia.lightroom.di.UseCaseModule
import com.dravitia.lightroom.domain.repository.DataStoreRepository
import com.dravitia.lightroom.domain.repository.PresetsCatalogRepository
import com.dravitia.lightroom.ui.presets.catalog.PresetsViewEffect
import com.dravitia.lightroom.ui.presets.catalog.PresetsViewEvent
import com.dravitia.lightroom.ui.presets.catalog.PresetsViewModel
import java.nio.file.Path
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The catalogue jobs against the stand-in server, with Room and DataStore on Robolectric. */
@RunWith(RobolectricTestRunner::class)
class LoadCatalogTest {

    /**
     * Supplies an empty folder for the server-error test, which serves it as the catalogue data.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Set by start(), which every test calls before using any of these four fields.
     */
    private lateinit var db: AppDatabase
    private lateinit var repository: PresetsCatalogRepository
    private lateinit var dataStore: DataStoreRepository
    private lateinit var loadCatalog: LoadCatalog

    /**
     * Read on each use, because the server and its address only exist once AppHost.start has run.
     */
    private val baseUrl get() = AppHost.server!!.baseUrl

    /** Joins the parts as the app's component does, with the base-URL setting on the stand-in (serving [data] if given). */
    private fun start(data: Path? = null) {
        // With no data, AppHost.start uses its default catalogue folder. The server starts and the
        // catalog.base.url property is set before any network part below is built.
        if (data == null) AppHost.start() else AppHost.start(data)
        val app = RuntimeEnvironment.getApplication()
        db = DatabaseModule.provideAppDatabase(app)
        val retrofit = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(), NetworkModule.provideBaseUrl())
        val apiHelper = NetworkModule.provideApiHelper(ApiHelperImpl(NetworkModule.provideApiService(retrofit)))
        repository = RepositoryModule.providePresetsCatalogRepository(
            apiHelper, db.categoryDao(), db.categoryPackDao(), db.packDao(), db.packPresetDao(), db.presetDao()
        )
        dataStore = RepositoryModule.provideDataStoreRepository(app)
        loadCatalog = InteractorModule.provideLoadCatalogInteractor(
            UseCaseModule.provideFetchPresetsCatalogUseCase(repository),
            UseCaseModule.provideGetCatalogRefreshTimeUseCase(dataStore),
            UseCaseModule.provideSaveCatalogRefreshTimeUseCase(dataStore),
            UseCaseModule.provideSavePresetsCatalogUseCase(repository)
        )
    }

    /** LoadCatalog keeps watching the refresh time: it is stopped once the fetch has stamped it. */
    private suspend fun fetch(): Long? = coroutineScope {
        // The load runs as a child coroutine because it does not return on its own once the
        // catalogue is stored.
        val job = launch { loadCatalog() }
        // Waits for the first stamp above zero; a null value would throw here. Cancelling the job
        // lets coroutineScope finish and return the stamp.
        dataStore.readLastRefreshedTime.first { it!! > 0 }.also { job.cancel() }
    }

    @After
    fun tearDown() {
        AppHost.stop()
        db.close()
    }

    /**
     * Category c1 holds packs k1 and k2, and c2 holds k1, k3 and k4, so k1 sits in both
     * categories. That gives 4 distinct packs and 6 presets in total.
     */
    @Test
    fun fetchStoresCatalogThatScreensReadBack() = runBlocking {
        start()
        fetch()

        val catalog = UseCaseModule.provideGetPresetsCatalogUseCase(repository)().first()
        assertEquals(
            mapOf("c1" to setOf("k1", "k2"), "c2" to setOf("k1", "k3", "k4")),
            catalog.associate { category -> category.id to category.packsList.map { it.id }.toSet() }
        )
        val summer = catalog.first { it.id == "c1" }.packsList.first { it.id == "k1" }
        // Titles are sorted so the check does not depend on the order the DAO returns.
        assertEquals(listOf("Golden Hour", "Sea Breeze"), summer.presetsList.map { it.title }.sorted())
        assertEquals(listOf("Beaches", "Sunsets", "Nature"), listOf(summer.firstTag, summer.secondTag, summer.thirdTag))
        // The stored URLs are the served relative paths joined to the server's base URL.
        assertEquals(baseUrl + "files/cover_summer_trip.png", summer.imageCoverUrl)
        assertTrue(summer.isFree)

        val category = UseCaseModule.provideGetCategoryByIdUseCase(repository)("c2").first()!!
        assertEquals("People and Home", category.title)
        assertEquals(4, UseCaseModule.provideGetAllPacksListUseCase(repository)().first().size)
        val city = UseCaseModule.provideGetPackDetailsUseCase(repository)("k2").first()!!
        assertEquals(false, city.isFree)
        assertEquals(baseUrl + "files/neon_night.dng", city.presetsList.first { it.title == "Neon Night" }.presetDngUrl)
        assertEquals(6, UseCaseModule.provideGetAllPresetsCountUseCase(repository)())
    }

    @Test
    fun secondLoadWithinTenMinutesDoesNotFetch() = runBlocking {
        start()
        val stamped = fetch()
        // Stopping only the server leaves the DataStore stamp from the first fetch in place.
        AppHost.server!!.stop()

        // A fetch would fail now that the server is gone, and the failure would end the load
        assertNull(withTimeoutOrNull(3000) { loadCatalog() })
        assertEquals(stamped, dataStore.readLastRefreshedTime.first())
    }

    @Test
    fun serverErrorTellsUserAndLeavesCatalogNotFresh() {
        // An empty data folder makes the catalogue request fail.
        start(tmp.newFolder().toPath())
        val viewModel = PresetsViewModel(UseCaseModule.provideGetPresetsCatalogUseCase(repository), loadCatalog)
        val effects = mutableListOf<PresetsViewEffect>()
        // observeForever needs no lifecycle owner, so every effect is collected.
        viewModel.viewEffects().observeForever { effects += it }

        viewModel.process(PresetsViewEvent.FetchCategories)
        // The fetch runs off the main thread: its result reaches the view model through the main looper
        AppHost.awaitMain(30_000) { effects.isNotEmpty() }

        assertEquals(listOf(PresetsViewEffect.ShowSnackbar("Failed to load presets")), effects)
        // The fetch status ends as FETCHED even after the failure.
        assertEquals(FetchStatus.FETCHED, viewModel.viewState.fetchStatus)
        // -1 means no stamp was saved. runBlocking is needed because this test is not itself a
        // coroutine.
        assertEquals(-1L, runBlocking { dataStore.readLastRefreshedTime.first() })
    }

    @Test
    fun favouritesReadBackFromPackDao() = runBlocking {
        start()
        fetch()
        val markPackAsFavorite = UseCaseModule.provideMarkPackAsFavoriteUseCase(repository)

        // k2 is marked and then unmarked, so only k3 should come back as a favourite.
        markPackAsFavorite("k3", true)
        markPackAsFavorite("k2", true)
        markPackAsFavorite("k2", false)

        val favourites = UseCaseModule.provideGetFavoritePacksUseCase(repository)().first()
        assertEquals(listOf("k3"), favourites.map { it.id })
        assertTrue(favourites.single().isFavorite)
    }
}
