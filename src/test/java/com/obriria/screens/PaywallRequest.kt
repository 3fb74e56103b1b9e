package com.obriria.screens

import android.app.Activity
import android.os.Looper
import android.view.View
import com.dravitia.lightroom.AppHost
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obriria.billing.AFStoreManager
import com.obriria.billing.configuration.SubscriptionState
import com.obriria.data.AFDataManager
import com.obriria.data.ScreenProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playstore.PlayStore

/** A paywall as the app asks for it: AFStoreManager.requestSubscriptionScreen, then the screen it starts. */
class PaywallRequest {
    val results = mutableListOf<Boolean>()
    private val remoteConfig get() = AFDataManager.getInstance().remoteConfig

    /** Empties the store listing, starts the app's providers and waits for the store configuration of the shipped remote defaults. */
    fun start() {
        PlayStore.listing.clear()
        ScreenProvider.data = null
        AppHost.startProviders()
        AppHost.awaitMain { AFDataManager.getInstance().configuration.spots.isNotEmpty() }
    }

    /**
     * Empties the remote defaults and the configuration, which outlive the test (Firebase and the data manager are
     * process-wide): the next test's [start] then waits for its own shipped defaults, not a late load over a test's.
     */
    fun stop() {
        val task = remoteConfig.setDefaultsAsync(emptyMap())
        AppHost.awaitMain { task.isComplete }
        AFDataManager.getInstance().updateConfiguration()
        PlayStore.listing.clear()
    }

    /**
     * Gives [spot], for the state NONE, the screen [screenType] with [screenConfig] (and [more] keys), and the
     * [logicType] when one is given, as remote defaults.
     */
    fun configure(spot: String, screenType: String, screenConfig: String, vararg more: Pair<String, String>, logicType: String? = null) {
        val store = JsonParser.parseString(remoteConfig.getString(STORE)).asJsonObject
        val state = JsonObject().apply {
            addProperty("Is enabled", true)
            addProperty("Screen type", screenType)
            addProperty("Screen configuration key", "test_screen_configuration")
        }
        val spotConfig = store["Spots"].asJsonObject[spot].asJsonObject
        spotConfig["Subscription state configurations"].asJsonObject.add("None", state)
        logicType?.let { spotConfig.addProperty("Logic type", it) }
        val links = AFDataManager.DEF_LINKS_CONFIGURATION
        val task = remoteConfig.setDefaultsAsync(
            mapOf(links to remoteConfig.getString(links), STORE to store.toString(), "test_screen_configuration" to screenConfig) + more
        )
        AppHost.awaitMain { task.isComplete }
        AFDataManager.getInstance().updateConfiguration()
    }

    /** Requests [spot]'s paywall and launches the screen started; null when none was. */
    fun open(spot: String): Activity? {
        AFStoreManager.requestSubscriptionScreen(RuntimeEnvironment.getApplication(), spot, ScreenProvider.Gender.NONE, Activity::class.java, { results.add(it) })
        return AppHost.launchStarted()
    }

    /** A tap on [buy] tries [sku] in the store and ends unpaid; a tap on [close] finishes and reports false (a paywall spot). */
    fun buysNothingThenCloses(screen: BaseActivity, buy: View, close: View, sku: String) {
        buy.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(sku, screen.productId)
        assertFalse(screen.isFinishing)
        assertEquals(emptyList<Boolean>(), results)
        assertEquals(SubscriptionState.NONE, AFStoreManager.getSubscriptionStatus())

        close.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(listOf(false), results)
    }

    companion object {
        const val STORE = "android_store_configuration"
    }
}
