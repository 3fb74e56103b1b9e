/*
 * Runs the app's catalogue screens under Robolectric, starting from the main activity reached past
 * the paywall. Each test taps views, then waits through AppHost.awaitMain until the navigation
 * host's primary fragment has the expected type and shows the expected texts. The helpers await,
 * texts and row read the shown destination's view tree, and openPack chains them to reach a pack's
 * details from the presets tab. start must run before every test so that main holds the activity
 * the helpers search, and stop shuts AppHost down afterwards. Some tests reach past the UI: one
 * runs FileDownloadWorker against a local HTTP server, and one counts window scroll listeners
 * through reflection.
 */
package com.dravitia.lightroom.ui.presets

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.dravitia.lightroom.AppHost
import com.dravitia.lightroom.R
import com.dravitia.lightroom.core.worker.FileDownloadWorker
import com.dravitia.lightroom.ui.activities.MainActivity
import com.dravitia.lightroom.ui.collection.CollectionFragment
import com.dravitia.lightroom.ui.presets.catalog.PresetsFragment
import com.dravitia.lightroom.ui.presets.catalog.adapter.packs.PacksAdapter
import com.dravitia.lightroom.ui.presets.details.PackDetailsFragment
import com.dravitia.lightroom.ui.presets.list.PacksListFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obriria.data.ScreenProvider
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The catalogue screens (presets, packs list, pack details, collection) from the main screen, with the catalogue stand-in. */
@RunWith(RobolectricTestRunner::class)
class CatalogueScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set in start. Every helper searches this activity's views, so it cannot be read before start
     * runs.
     */
    private lateinit var main: MainActivity

    @Before
    fun start() {
        AppHost.start()
        main = AppHost.mainAfterPaywall()
    }

    @After
    fun stop() = AppHost.stop()

    /**
     * The fragment the navigation host marks as primary, which is the current destination. It is
     * read again on each access, so it follows navigation.
     */
    private val shown get() = AppHost.navHost(main).childFragmentManager.primaryNavigationFragment

    /** The shown destination once it is [T] and its view shows [texts]. */
    private inline fun <reified T : Fragment> await(vararg texts: String): T {
        // Polls the main thread until the destination is a T, its view exists, and its collected
        // texts include every requested one. With no texts, only the type and view checks decide.
        AppHost.awaitMain {
            val f = shown
            f is T && f.view != null && texts(f.requireView()).containsAll(texts.toList())
        }
        // Read again after the wait, so the cast applies to the destination the condition has just
        // accepted.
        return shown as T
    }

    /**
     * Depth-first walk that collects the text of every TextView, subclasses such as buttons
     * included. Any other leaf view adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Finds only rows the RecyclerView has bound, so the position must be laid out. An unbound
     * position fails through the !! assertion.
     */
    private fun Fragment.row(list: Int, position: Int) =
        requireView().findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView

    /** Pack [title], opened from the presets tab, once its view shows [texts]. */
    private fun openPack(title: String, vararg texts: String): PackDetailsFragment {
        // Waiting for the title ensures the nested category lists have bound their pack cards
        // before they are searched.
        val presets = await<PresetsFragment>(title)
        // Walks each category row's inner pack list and each card in it, then clicks the first
        // card whose title equals the requested one. first throws if no bound card matches.
        presets.requireView().findViewById<RecyclerView>(R.id.rvCategories).let { categories ->
            (0 until categories.childCount).map { categories.getChildAt(it).findViewById<RecyclerView>(R.id.rvCategoryPacks) }
        }.flatMap { packs -> (0 until packs.childCount).map { packs.getChildAt(it) } }
            .first { it.findViewById<TextView>(R.id.tvPackTitle).text == title }.performClick()
        // T is inferred from the return type, so this waits for a PackDetailsFragment that shows
        // texts.
        return await(*texts)
    }

    @Test
    fun presetsTabListsServerCategoriesAndPacks() {
        // All five titles must be on screen at once, categories and their packs alike.
        val presets = await<PresetsFragment>("Travel", "People and Home", "Summer Trip", "City Lights", "Soft Portraits")

        // Once content is shown, the loading indicator is hidden.
        assertEquals(View.GONE, presets.requireView().findViewById<View>(R.id.pbLoading).visibility)
    }

    @Test
    fun categoryOpensItsPacks() {
        val presets = await<PresetsFragment>("Travel")
        // Row 0 is the first category, whose packs are the two awaited next.
        presets.row(R.id.rvCategories, 0).findViewById<View>(R.id.btnShowCategoryPacks).performClick()

        val list = await<PacksListFragment>("Summer Trip", "City Lights")
        // Exactly two items means the list holds only that category's packs.
        assertEquals(2, list.requireView().findViewById<RecyclerView>(R.id.rvPacks).adapter!!.itemCount)
    }

    @Test
    fun packShowsPresetsAndHeartPutsItInCollection() {
        // The heart is tapped only after the presets show, so the pack is loaded when it is
        // favourited.
        openPack("Summer Trip", "Golden Hour", "Sea Breeze").requireView().findViewById<View>(R.id.btnFavoritePack).performClick()

        main.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.navigation_collection
        val collection = await<CollectionFragment>("Summer Trip")
        // grFavoritesEmpty is hidden because the collection now holds the favourited pack.
        assertEquals(View.GONE, collection.requireView().findViewById<View>(R.id.grFavoritesEmpty).visibility)
    }

    @Test
    fun freePresetIsDownloadedAndOfferedToLightroom() {
        // Builds a receiving activity and registers it with the package manager, with an
        // ACTION_SEND filter for the DNG type, so the share intent has a target to resolve to.
        val lightroom = ComponentName("com.example.lrmobile", "com.example.lrmobile.ShareActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(lightroom)
        shadowOf(app.packageManager).addIntentFilterForActivity(lightroom, IntentFilter(Intent.ACTION_SEND).apply { addDataType("image/x-adobe-dng") })
        // The test expects this first preset to be free, so its button downloads the preset
        // instead of opening a paywall.
        openPack("Summer Trip", "Golden Hour").row(R.id.rvPresets, 0).findViewById<View>(R.id.btnOpenOrGet).performClick()

        var chooser: Intent? = null
        // Polls until an activity start is recorded. nextStartedActivity consumes the intent, so
        // it is kept in chooser the moment it is seen.
        AppHost.awaitMain { shadowOf(app).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The chooser carries the share intent itself in EXTRA_INTENT.
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.example.lrmobile", share.`package`)
        // The file goes to the first external documents directory. Golden Hour with type DNG is
        // saved as golden_hour.DNG.
        val file = File(app.getExternalFilesDirs("documents")[0], "golden_hour.DNG")
        // Compared with the served file, so the saved bytes must be exactly those the server sent.
        assertEquals(File("stubs/catalogserver/data/files/golden_hour.dng").readText(), file.readText())
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        // The stream is shared as a URI under the app's FileProvider authority, not as a file
        // path.
        assertEquals(FileProvider.getUriForFile(app, "com.dravitia.lightroom.fileprovider", file), uri)
        // Reading back through the content resolver checks that the URI resolves to the saved
        // file.
        assertEquals(file.readText(), app.contentResolver.openInputStream(uri!!)!!.reader().readText())
    }

    @Test
    fun presetSentWithoutContentLengthIsDownloaded() {
        // Port 0 lets the system pick a free port, which is read back from server.address when the
        // URL is built.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Length 0: the body goes chunked, with no Content-Length
        server.createContext("/files/chunked.dng") { it.sendResponseHeaders(200, 0); it.responseBody.use { body -> body.write("DNG".toByteArray()) } }
        server.start()
        // The worker gets its input directly, with no UI involved: URL, display name and type.
        val input = Data.Builder().putString(FileDownloadWorker.FILE_URL, "http://127.0.0.1:${server.address.port}/files/chunked.dng")
            .putString(FileDownloadWorker.FILE_NAME, "Chunked Preset").putString(FileDownloadWorker.FILE_TYPE, "DNG").build()
        val request = OneTimeWorkRequest.Builder(FileDownloadWorker::class.java).setInputData(input).build()
        val workManager = WorkManager.getInstance(app).apply { enqueue(request) }
        // Waits for any finished state, failure included, so a failed download reaches the
        // assertion instead of stalling the wait.
        AppHost.awaitMain { workManager.getWorkInfoById(request.id).get().state.isFinished }
        server.stop(0)

        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.id).get().state)
        // Chunked Preset with type DNG gives chunked_preset.DNG. The body is the three bytes sent
        // without a length.
        assertEquals("DNG", File(app.getExternalFilesDirs("documents")[0], "chunked_preset.DNG").readText())
    }

    @Test
    fun tabsLeaveNoScrollListenersOnTheWindow() {
        await<PresetsFragment>("Travel")
        // The observer's private listener list, made accessible through reflection.
        val listeners = ViewTreeObserver::class.java.getDeclaredField("mOnScrollChangedListeners").apply { isAccessible = true }
        // The list object can be null, which counts as zero. Its size method is called
        // reflectively, whatever the list's type.
        fun count() = listeners.get(main.window.decorView.viewTreeObserver)
            ?.let { it.javaClass.getDeclaredMethod("size").apply { isAccessible = true }.invoke(it) } ?: 0
        // Counted once the presets tab is shown, so its own listeners are part of the baseline.
        val before = count()
        val navView = main.findViewById<BottomNavigationView>(R.id.navView)
        // Visits the other two tabs and returns to presets. The looper is idled after each switch
        // so the fragment transactions complete.
        for (tab in listOf(R.id.navigation_collection, R.id.navigation_how_it_works, R.id.navigation_presets)) {
            navView.selectedItemId = tab
            shadowOf(main.mainLooper).idle()
        }

        await<PresetsFragment>("Travel")
        // Equal counts mean every tab removed each scroll listener it had added to the window's
        // observer.
        assertEquals(before, count())
    }

    @Test
    fun lockedPresetOpensInternalPaywall() {
        // The test expects City Lights' first preset to be locked, so its button opens a paywall
        // instead of downloading.
        openPack("City Lights", "Neon Night").row(R.id.rvPresets, 0).findViewById<View>(R.id.btnOpenOrGet).performClick()

        // The !! fails the test if no activity was started.
        AppHost.launchStarted()!!
        // ScreenProvider's data records which spot the paywall was opened for.
        assertEquals("Internal", ScreenProvider.data!!.spotTitle)
    }

    @Test
    fun emptyCollectionShowsEmptyStateAndLeadsToAllPacks() {
        main.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.navigation_collection
        // No texts are requested: the empty collection is awaited by its type alone.
        val collection = await<CollectionFragment>()
        assertEquals(View.VISIBLE, collection.requireView().findViewById<View>(R.id.grFavoritesEmpty).visibility)
        // The empty state's button leads to the full packs list.
        collection.requireView().findViewById<View>(R.id.btnChoosePresets).performClick()

        val packs = await<PacksListFragment>("Summer Trip").requireView().findViewById<RecyclerView>(R.id.rvPacks).adapter as PacksAdapter
        // Polls the adapter's current list rather than the screen, so packs not yet laid out still
        // count. The set comparison ignores order.
        AppHost.awaitMain { packs.currentList.map { it.title }.toSet() == setOf("Summer Trip", "City Lights", "Soft Portraits", "Home and Food") }
    }
}
