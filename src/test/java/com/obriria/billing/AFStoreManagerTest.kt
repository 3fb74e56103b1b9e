package com.obriria.billing

import android.app.Activity
import android.app.Application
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playstore.PlayStore

/** The store as the app (LGHTROOM) starts it: the data manager on the shipped remote configuration, then the store. */
@RunWith(RobolectricTestRunner::class)
class AFStoreManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val dataManager get() = AFDataManager.getInstance()
    private val results = mutableListOf<Boolean>()
    private val callback: (Boolean) -> Unit = { results.add(it) }

    @Before
    fun start() {
        PlayStore.listing.clear()
        ScreenProvider.data = null
        AppHost.awaitMain { dataManager.remoteConfig.getString("android_store_configuration").isNotEmpty() }
        dataManager.updateConfiguration()
    }

    @Test
    fun configuredSpotOpensItsScreenWithItsProducts() {
        PlayStore.listing["premium_yearly"] = InAppProduct("premium_yearly", "Yearly", "subs", "$29.99", "USD", 29_990_000)
        dataManager.updateConfiguration()

        AFStoreManager.requestSubscriptionScreen(app, "New session", ScreenProvider.Gender.NONE, Activity::class.java, callback)

        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.obriria.screens.subscription.presets.FLTRActivity", started.component!!.className)
        val data = ScreenProvider.data!!
        assertEquals("New session", data.spotTitle)
        assertEquals(3, data.customFreeTrialDuration)
        assertEquals(Activity::class.java, data.recreateClassName)
        val productIds = JsonParser.parseString(data.screenConfig).asJsonObject.entrySet()
            .mapNotNull { it.value.asJsonObject["Product ID"]?.asString }
        assertEquals(listOf("yearly", "monthly"), productIds)
        val yearly = dataManager.configuration.products["yearly"]!!
        assertEquals(29_990_000L, AFStoreManager.getInAppProduct(yearly.productId!!)!!.priceAmountMicros)
        val monthly = dataManager.configuration.products["monthly"]!!
        assertNull(AFStoreManager.getInAppProduct(monthly.productId!!))
        assertEquals("$4.99", monthly.price)
        assertEquals(emptyList<Boolean>(), results)
    }

    @Test
    fun disabledSpotAnswersAtOnceWithoutScreen() {
        val store = JsonParser.parseString(dataManager.remoteConfig.getString("android_store_configuration")).asJsonObject
        store["Spots"].asJsonObject["Internal"].asJsonObject.addProperty("Is enabled", false)
        val defaults = listOf(AFDataManager.DEF_LINKS_CONFIGURATION, "android_fltr_screen_configuration")
            .associateWith { dataManager.remoteConfig.getString(it) } + ("android_store_configuration" to store.toString())
        val task = dataManager.remoteConfig.setDefaultsAsync(defaults)
        AppHost.awaitMain { task.isComplete }
        dataManager.updateConfiguration()

        AFStoreManager.requestSubscriptionScreen(app, "Internal", ScreenProvider.Gender.NONE, Activity::class.java, callback)

        assertEquals(listOf(true), results)
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(ScreenProvider.data)
    }

    @Test
    fun purchaseAttemptEndsUnpaid() {
        PlayStore.listing["premium_yearly"] = InAppProduct("premium_yearly", "Yearly", "subs", "$29.99", "USD", 29_990_000)
        AFStoreManager.updateProducts(listOf("premium_yearly"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val responses = mutableListOf<BillingResponseType>()
        AFStoreManager.showPurchaseProduct(activity, AFStoreManager.getInAppProduct("premium_yearly")) { responses.add(it) }
        AFStoreManager.showPurchaseProduct(activity, null) { responses.add(it) }
        assertEquals(listOf(BillingResponseType.BILLING_UNAVAILABLE, BillingResponseType.ITEM_UNAVAILABLE), responses)

        // Even a purchase result handed in by hand is checked with the validation server
        val answers = mutableListOf<String>()
        val listener = object : ValidationCallback.ValidationListener {
            override fun onValidationShowProgress() {}
            override fun onValidationHideProgress() {}
            override fun onValidationSuccess() { answers.add("success") }
            override fun onValidationFailure(errorMessage: String) { answers.add("failure") }
        }
        val result = Intent().putExtra(AFStoreManager.EXTRA_PURCHASE_TOKEN, "token")
        AFStoreManager.onActivityResult(activity, AFStoreManager.REQUEST_CODE_BUY, Activity.RESULT_OK, result, listener)

        assertEquals(listOf("failure"), answers)
        assertEquals(false, AFStoreManager.actualIsSubs)
        assertFalse(AFSharedPreferencesManager.getInstance().isPurchase)
        assertEquals(SubscriptionState.NONE, AFStoreManager.getSubscriptionStatus())
    }
}
