/*
 * Tests the billing store under Robolectric, with a PaywallRequest started before each test and
 * stopped after it. One test disables a spot through the remote config's defaults and checks that
 * opening it answers at once, with no screen. The other drives purchases through AFStoreManager
 * and checks that nothing ends up paid.
 */
package com.obriria.billing

import android.app.Activity
import android.content.Intent
import com.dravitia.lightroom.AppHost
import com.google.gson.JsonParser
import com.obriria.billing.configuration.SubscriptionState
import com.obriria.billing.product.InAppProduct
import com.obriria.billing.service.BillingService.BillingResponseType
import com.obriria.billing.validation.ValidationCallback
import com.obriria.data.AFDataManager
import com.obriria.data.ScreenProvider
import com.obriria.db.shared.preferences.AFSharedPreferencesManager
import com.obriria.screens.PaywallRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import playstore.PlayStore

/** The store as the app (LGHTROOM) starts it: the data manager on the shipped remote configuration, then the store. */
@RunWith(RobolectricTestRunner::class)
class AFStoreManagerTest {
    private val dataManager get() = AFDataManager.getInstance()
    /**
     * Shared by start, stop and both tests. open returns the started screen, and results holds the
     * answers the spot gave.
     */
    private val request = PaywallRequest()

    @Before
    fun start() = request.start()

    @After
    fun stop() = request.stop()

    @Test
    fun disabledSpotAnswersAtOnceWithoutScreen() {
        // Starts from the current store configuration and only turns off the Internal spot's Is
        // enabled flag.
        val store = JsonParser.parseString(dataManager.remoteConfig.getString(PaywallRequest.STORE)).asJsonObject
        store["Spots"].asJsonObject["Internal"].asJsonObject.addProperty("Is enabled", false)
        // The other two configurations keep their current values, so only the store changes.
        val defaults = listOf(AFDataManager.DEF_LINKS_CONFIGURATION, "android_fltr_screen_configuration")
            .associateWith { dataManager.remoteConfig.getString(it) } + (PaywallRequest.STORE to store.toString())
        val task = dataManager.remoteConfig.setDefaultsAsync(defaults)
        AppHost.awaitMain { task.isComplete }
        // Re-reads the configuration now that the new defaults are in place.
        dataManager.updateConfiguration()

        // A disabled spot starts no screen, answers true at once, and leaves ScreenProvider
        // without data.
        assertNull(request.open("Internal"))
        assertEquals(listOf(true), request.results)
        assertNull(ScreenProvider.data)
    }

    @Test
    fun purchaseAttemptEndsUnpaid() {
        PlayStore.listing["premium_yearly"] = InAppProduct("premium_yearly", "Yearly", "subs", "$29.99", "USD", 29_990_000)
        AFStoreManager.updateProducts(listOf("premium_yearly"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val responses = mutableListOf<BillingResponseType>()
        // Billing is unavailable here, so a real product answers BILLING_UNAVAILABLE and a null
        // one answers ITEM_UNAVAILABLE, in call order.
        AFStoreManager.showPurchaseProduct(activity, AFStoreManager.getInAppProduct("premium_yearly")) { responses.add(it) }
        AFStoreManager.showPurchaseProduct(activity, null) { responses.add(it) }
        assertEquals(listOf(BillingResponseType.BILLING_UNAVAILABLE, BillingResponseType.ITEM_UNAVAILABLE), responses)

        // Even a purchase result handed in by hand is checked with the validation server
        val answers = mutableListOf<String>()
        // Records only success and failure; the progress callbacks do nothing.
        val listener = object : ValidationCallback.ValidationListener {
            override fun onValidationShowProgress() {}
            override fun onValidationHideProgress() {}
            override fun onValidationSuccess() { answers.add("success") }
            override fun onValidationFailure(errorMessage: String) { answers.add("failure") }
        }
        // A result that carries only a purchase token.
        val result = Intent().putExtra(AFStoreManager.EXTRA_PURCHASE_TOKEN, "token")
        AFStoreManager.onActivityResult(activity, AFStoreManager.REQUEST_CODE_BUY, Activity.RESULT_OK, result, listener)

        // A single failure: validation rejects the token, so none of the purchase state below
        // changes.
        assertEquals(listOf("failure"), answers)
        // Nothing turns on: no subscription flag, no stored purchase, and subscription state NONE.
        assertEquals(false, AFStoreManager.actualIsSubs)
        assertFalse(AFSharedPreferencesManager.getInstance().isPurchase)
        assertEquals(SubscriptionState.NONE, AFStoreManager.getSubscriptionStatus())
    }
}
