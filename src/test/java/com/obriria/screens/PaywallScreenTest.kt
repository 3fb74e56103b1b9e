/*
 * Opens spots of the shipped store configuration through PaywallRequest and checks the screen that
 * starts and the values the caller receives in request.results. start runs before each test: it
 * clears the listing and ScreenProvider.data and waits for the configuration. stop runs after each
 * test and empties the remote defaults, so a spot one test reconfigures does not reach the next.
 */
package com.obriria.screens

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.obriria.afbilling.R
import com.obriria.billing.AFStoreManager
import com.obriria.billing.configuration.SubscriptionState
import com.obriria.billing.product.InAppProduct
import com.obriria.data.AFDataManager
import com.obriria.data.ScreenProvider
import com.obriria.db.shared.preferences.AFSharedPreferencesManager
import com.obriria.screens.subscription.presets.FLTRActivity
import com.obriria.screens.subscription.web.WebSubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playstore.PlayStore

/** The app's own paywalls (FLTR, Web Subscription), opened through AFStoreManager on the shipped store configuration. */
@RunWith(RobolectricTestRunner::class)
class PaywallScreenTest {
    /**
     * JUnit makes a new instance per test, so results starts empty in each one.
     */
    private val request = PaywallRequest()

    @Before
    fun start() = request.start()

    @After
    fun stop() = request.stop()

    private fun FLTRActivity.title(button: Int) = findViewById<View>(button).findViewById<TextView>(R.id.tvTitle).text.toString()

    @Test
    fun newSessionShowsProductsAndPricesBuysNothingAndClosesToTheCaller() {
        PlayStore.listing["premium_yearly"] = InAppProduct("premium_yearly", "Yearly", "subs", "$19.99", "USD", 19_990_000)
        // Rebuilt after the listing gains the yearly product and before the paywall opens.
        AFDataManager.getInstance().updateConfiguration()
        val paywall = request.open("New session") as FLTRActivity
        // start nulled this, so a non-null value was set by this request.
        val data = ScreenProvider.data!!
        assertEquals("New session", data.spotTitle)
        assertEquals(3, data.customFreeTrialDuration)
        assertEquals(Activity::class.java, data.recreateClassName)

        assertEquals("Yearly USD19.99", paywall.title(R.id.btnFirst))
        assertEquals("Monthly $4.99", paywall.title(R.id.btnSecond))
        // Buy records premium_yearly as the product tried but leaves the screen open, the state
        // NONE and results empty; Close then gives [false].
        request.buysNothingThenCloses(paywall, paywall.findViewById(R.id.btnContinue), paywall.findViewById(R.id.btnClose), "premium_yearly")
    }

    @Test
    fun closingCustomFreeTrialSpotStartsTheTrial() {
        val fltr = AFDataManager.getInstance().remoteConfig.getString("android_fltr_screen_configuration")
        // Puts FLTR, with the shipped FLTR configuration, under the spot's None state and sets the
        // spot's logic type to Custom Free Trial.
        request.configure("After tutorial", "FLTR", fltr, logicType = "Custom Free Trial")
        request.open("After tutorial")!!.findViewById<View>(R.id.btnClose).performClick()

        assertEquals(listOf(true), request.results)
        assertEquals(3L, AFSharedPreferencesManager.getInstance().customTrialDays)
        assertEquals(SubscriptionState.CUSTOM_TRIAL_ACTIVE, AFStoreManager.getSubscriptionStatus())
        // The spot has no screen for an active trial
        assertNull(request.open("After tutorial"))
        // The second request started nothing, yet its callback still gave true.
        assertEquals(listOf(true, true), request.results)
    }

    @Test
    fun webSubscriptionSaysWhyTheAppCannotSignIn() {
        request.configure("Internal", "Web Subscription", "{}")
        val screen = request.open("Internal") as WebSubscriptionActivity

        val text = screen.findViewById<TextView>(R.id.tvCantSignUp).text.toString()
        assertEquals(screen.getString(R.string.unfortunately_cant_sign_in_lghtroom), text)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.vMask).visibility)
        // Opening the screen alone reports nothing to the caller.
        assertEquals(emptyList<Boolean>(), request.results)
    }
}
