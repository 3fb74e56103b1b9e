/*
 * Tests the More tab and its sub-screens, starting from a main screen opened past the paywall
 * before each test. click() performs a click and then idles the main looper, so navigation and
 * posted work finish before the next view lookup. more() selects the tab and waits until the
 * fragment's remote settings are fetched, which every More test needs before its buttons are read.
 */
package com.dravitia.lightroom.ui.more

import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.dravitia.lightroom.AppHost
import com.dravitia.lightroom.R
import com.dravitia.lightroom.core.arch.FetchStatus
import com.dravitia.lightroom.ui.activities.MainActivity
import com.dravitia.lightroom.ui.more.auth.SignInDialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obriria.afbilling.R as LibR
import com.obriria.billing.validation.body.ValidationResponse.SubscriptionType
import com.obriria.db.shared.preferences.AFSharedPreferencesManager
import com.obriria.network.manager.NoInternetDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** More, its sign-in dialog, web view and manage subscriptions, and how it works: reached from the main screen. */
@RunWith(RobolectricTestRunner::class)
class MoreScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = AFSharedPreferencesManager.getInstance()
    /**
     * Assigned in start(), so each test begins on a new main screen.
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
     * The nav host's primary fragment is the destination shown at the moment.
     */
    private val shown get() = AppHost.navHost(main).childFragmentManager.primaryNavigationFragment

    /**
     * Searches the whole activity and can return null while a view is not yet inflated.
     */
    private fun <T : View> view(id: Int) = main.findViewById<T>(id)

    private fun click(id: Int) {
        view<View>(id).performClick()
        // Without this idle, the screen the click opens would not be there yet.
        shadowOf(main.mainLooper).idle()
    }

    /** The More tab, once its settings are read from the remote configuration. */
    private fun more() {
        main.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.navigation_more
        // The safe calls keep returning false until MoreFragment is shown and its view state is
        // set.
        AppHost.awaitMain { (shown as? MoreFragment)?.viewModel?.viewStates()?.value?.remoteConfigFetchStatus == FetchStatus.FETCHED }
    }

    @Test
    fun signedOutMoreShowsSignInAndOpensDocumentsInWebView() {
        more()
        assertEquals(View.VISIBLE, view<View>(R.id.btnSignIn).visibility)
        assertEquals(View.GONE, view<View>(R.id.btnLogOut).visibility)

        for ((button, title) in listOf(R.id.btnInfo to "Information", R.id.btnTermsOfService to "Terms of service",
                R.id.btnPrivacyPolicy to "Privacy policy")) {
            click(button)
            val html = shadowOf(view<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data
            // The HTML is also the failure message, so a mismatch prints the whole page.
            assertTrue(html, html.contains("<h1>$title</h1>"))
            // Back returns to More before the next button is clicked.
            click(R.id.btnBack)
        }
    }

    @Test
    fun googleSignInFromDialogShowsLogOut() {
        more()
        click(R.id.btnSignIn)
        // The sign-in dialog lives in the nav host's child fragments, not in the activity's.
        val dialog = AppHost.navHost(main).childFragmentManager.fragments.filterIsInstance<SignInDialogFragment>().single().dialog!!
        // Offline, the no-internet dialog's OK goes back to the sign-in dialog
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The real network info is saved so it can be restored after the offline step.
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        dialog.findViewById<View>(R.id.btnSignInWithGoogle).performClick()
        shadowOf(main.mainLooper).idle()
        main.supportFragmentManager.fragments.filterIsInstance<NoInternetDialog>().single().requireView()
            .findViewById<View>(LibR.id.okButton).performClick()
        shadowOf(main.mainLooper).idle()
        // Unlike the dialog at start, this no-internet dialog does not close the app.
        assertFalse(main.isFinishing)
        shadowOf(connectivity).setActiveNetworkInfo(network)
        dialog.findViewById<View>(R.id.btnSignInWithGoogle).performClick()

        // The account chooser answers with an account
        AppHost.answerAccountChooser(main, "ann@example.com")
        // Wait until logging in shows the log-out button.
        AppHost.awaitMain { view<View>(R.id.btnLogOut)?.visibility == View.VISIBLE }

        assertTrue(shown is MoreFragment && !dialog.isShowing)
        assertEquals(View.GONE, view<View>(R.id.btnSignIn).visibility)
    }

    @Test
    fun manageSubscriptionsShowsEachState() {
        more()
        /** Status, the date if shown, and the buttons shown (M: manage, C: cancel), for the state set in [set]. */
        fun screen(type: SubscriptionType, set: () -> Unit): String {
            prefs.storeSubscriptionType(type)
            set()
            click(R.id.btnManageSubscriptions)
            val date = view<TextView>(R.id.tvDate).takeIf { it.visibility == View.VISIBLE }?.text ?: "-"
            val buttons = listOf(R.id.btnManageSubscription to "M", R.id.btnCancelSubscription to "C")
                .filter { view<View>(it.first).visibility == View.VISIBLE }.joinToString("") { it.second }
            val text = "${view<TextView>(R.id.tvSubscriptionStatus).text} | $date | $buttons"
            click(R.id.btnBack)
            return text
        }
        prefs.putRenewalDate("2030-02-01")
        prefs.putExpirationDate("2030-01-31")

        assertEquals("No active subscription | - | ", screen(SubscriptionType.NONE) {})
        assertEquals("Active | Next billing date: 2030-02-01 | M",
            screen(SubscriptionType.ANDROID) { prefs.setLastKnownSubsState(true) })
        assertEquals("Active | Next billing date: 2030-02-01 | C", screen(SubscriptionType.WEB) {})
        // The cancelled date switches the status to Cancelled and the date shown to the expiration
        // date.
        assertEquals("Cancelled | Active until 2030-01-31 | M",
            screen(SubscriptionType.ANDROID) { prefs.putCancelledDate("2030-01-02") })
        // The last-known state set to false and purchase() together give Expired, with no date and
        // no buttons.
        assertEquals("Expired | - | ", screen(SubscriptionType.WEB) {
            prefs.setLastKnownSubsState(false)
            prefs.purchase()
        })
    }

    @Test
    fun supportWithoutMailAppShowsMessage() {
        more()
        // With checkActivities on, starting an intent that no activity resolves throws, as it
        // would on a device with no mail app.
        shadowOf(app).checkActivities(true)
        click(R.id.btnSupport)
        // The snackbar view only exists once it has been shown.
        AppHost.awaitMain { view<TextView>(com.google.android.material.R.id.snackbar_text) != null }

        assertEquals("No e-mail app found", view<TextView>(com.google.android.material.R.id.snackbar_text).text)
    }

    @Test
    fun howItWorksInstallOpensStorePage() {
        main.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.navigation_how_it_works
        shadowOf(main.mainLooper).idle()
        click(R.id.btnInstallLightroom)

        // Install starts a view intent whose data is the store page URI of the photo editor's
        // package.
        assertEquals("market://details?id=com.adobe.lrmobile", shadowOf(app).nextStartedActivity.dataString)
    }
}
