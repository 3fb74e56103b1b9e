/*
 * Checks three parts of the library core under Robolectric. The data manager picks a segment from
 * the deferred-link configuration; AFNetworkManager and ConnectivityProvider follow connectivity
 * changes; and AFEvents formats analytics event names. The tests share the data manager singleton
 * and its remote config, so stop resets the deferred link and the paywall request after each one.
 */
package com.obriria

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import com.dravitia.lightroom.AppHost
import com.google.gson.JsonParser
import com.obriria.analytics.AFEvents
import com.obriria.data.AFDataManager
import com.obriria.network.manager.AFNetworkManager
import com.obriria.network.provider.base.ConnectivityProvider
import com.obriria.network.provider.hasInternet
import com.obriria.screens.PaywallRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** The library core as the app (LGHTROOM, through AFInitializer.Builder.build()) starts it: network, then the data manager. */
@RunWith(RobolectricTestRunner::class)
class LibraryCoreTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val dataManager get() = AFDataManager.getInstance()

    /** The deferred link and remote defaults outlive the test (preferences, Firebase): both are emptied. */
    @After
    fun stop() {
        dataManager.activeDefferedLink = ""
        PaywallRequest().stop()
    }

    @Test
    fun segmentIsTheConfiguredDeferredLinkElseDefaults() {
        // Waits until the remote config holds a non-empty deferred-link configuration before
        // parsing it.
        AppHost.awaitMain { dataManager.remoteConfig.getString(AFDataManager.DEF_LINKS_CONFIGURATION).isNotEmpty() }
        val defLinks = JsonParser.parseString(dataManager.remoteConfig.getString(AFDataManager.DEF_LINKS_CONFIGURATION))
        // The configuration must carry a Defaults entry, the segment used when no link matches.
        assertTrue(defLinks.asJsonObject.has(AFDataManager.DEFAULTS))
        // Without a deferred link the shipped defaults give "Defaults"
        AppHost.awaitMain { dataManager.segmentName.isNotEmpty() }
        assertEquals(AFDataManager.DEFAULTS, dataManager.segmentName)

        // Replaces the configuration with one listing only Defaults and promo_170, so this map
        // alone decides the next two cases.
        val defaults = mapOf(AFDataManager.DEF_LINKS_CONFIGURATION to """{"Defaults": {}, "promo_170": {}}""")
        val task = dataManager.remoteConfig.setDefaultsAsync(defaults)
        // setDefaultsAsync returns a task, and the wait puts the new defaults in place before
        // updateConfiguration reads them.
        AppHost.awaitMain { task.isComplete }

        // A link listed in the configuration becomes the segment name.
        dataManager.activeDefferedLink = "promo_170"
        dataManager.updateConfiguration()
        assertEquals("promo_170", dataManager.segmentName)

        // A link missing from the configuration falls back to Defaults.
        dataManager.activeDefferedLink = "promo_999"
        dataManager.updateConfiguration()
        assertEquals(AFDataManager.DEFAULTS, dataManager.segmentName)
    }

    @Test
    fun onlineFollowsConnectivity() {
        // Records each online value the manager reports, in order.
        val changes = mutableListOf<Boolean>()
        val listener: (Context, Boolean) -> Unit = { _, online -> changes.add(online) }
        AFNetworkManager.addListener(listener)
        val provider = ConnectivityProvider.createProvider(app)

        // setConnected broadcasts the change and idles the looper, so the state has settled before
        // the assertions.
        setConnected(false)
        assertFalse(AFNetworkManager.isOnline())
        assertFalse(provider.getNetworkState().hasInternet())

        setConnected(true)
        assertTrue(AFNetworkManager.isOnline())
        assertTrue(provider.getNetworkState().hasInternet())
        // Exactly two notifications, one per change and no more.
        assertEquals(listOf(false, true), changes)
        // Removed so the listener does not outlive the test on the shared manager.
        AFNetworkManager.removeListener(listener)
    }

    private fun setConnected(connected: Boolean) {
        // The coarse state and the detailed state are set to match each other.
        val state = if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        val detailed = if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // The shadow's active network is what ConnectivityManager reports. Type Wi-Fi and
        // availability true are fixed, and only the state varies.
        shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state)
        )
        // CONNECTIVITY_ACTION is deprecated, but this test relies on it to notify the listeners.
        @Suppress("DEPRECATION")
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Runs the queued broadcast delivery on the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firebaseEventNamesAreValid() {
        // A letter first, then letters, digits or underscores, up to 40 characters in all.
        val valid = Regex("[A-Za-z][A-Za-z0-9_]{0,39}")
        // The cases contain spaces, slashes, a colon, a leading digit, and a name longer than 40
        // characters.
        listOf("New session custom", "Before/After one button", "Ads interstitial need", "1 Journal: quiz details",
            "Premium option purchased on the Before/After Three Buttons screen").forEach {
            val name = AFEvents.formatFirebase(it)
            // The produced name is the failure message, so a failing case shows what it became.
            assertTrue(name, valid.matches(name))
        }
        // Spaces become underscores.
        assertEquals("New_session_custom", AFEvents.formatFirebase("New session custom"))
    }
}
