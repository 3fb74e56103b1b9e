/*
 * Drives the launcher path from SplashActivity through AppHost, with a running catalogue server
 * for each test. Preferences and connectivity are set before splash() to choose the route.
 * AppHost.launchStarted then launches whatever activity the previous one started, and awaitMain
 * runs the main looper until the screen reaches the state under test.
 */
package com.dravitia.lightroom.ui.activities

import android.net.ConnectivityManager
import android.view.MotionEvent
import android.view.View
import com.dravitia.lightroom.AppHost
import com.dravitia.lightroom.R
import com.dravitia.lightroom.ui.presets.catalog.PresetsFragment
import com.dravitia.lightroom.ui.presets.catalog.PresetsFragmentDirections
import com.dravitia.lightroom.ui.presets.details.PackDetailsFragmentDirections
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obriria.afbilling.R as LibR
import com.obriria.data.ScreenProvider
import com.obriria.db.shared.preferences.AFSharedPreferencesManager
import com.obriria.network.manager.NoInternetDialog
import com.obriria.screens.signIn.LoginSource
import com.obriria.screens.signIn.SignInActivity
import com.obriria.screens.subscription.presets.FLTRActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app start from the launcher activity, under LGHTROOM, with the catalogue stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Getters, so each use reads the application and preferences of the current Robolectric test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = AFSharedPreferencesManager.getInstance()

    @Before
    fun start() = AppHost.start()

    @After
    fun stop() = AppHost.stop()

    /**
     * setup() drives the activity through create, start and resume before returning it.
     */
    private fun splash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    @Test
    fun offlineShowsNoInternetDialog() {
        // A null active network is how the shadow reports being offline.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        // single() also asserts that the dialog is the only fragment present.
        val dialog = splash().supportFragmentManager.fragments.single() as NoInternetDialog

        assertTrue(dialog.dialog!!.isShowing && dialog.closeAppOnDismiss)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun freshInstallOpensSignIn() {
        splash()
        val signIn = AppHost.launchStarted() as SignInActivity

        // The sign-in activity is told it was opened from the main entry point.
        assertEquals(LoginSource.MAIN.sourceName, signIn.intent.getStringExtra("af_signin_source"))
    }

    @Test
    fun onboardingHandleCancelledReturnsToWhereLastDragEnded() {
        prefs.putUserSkipperSignIn(true)
        // Sign-in is skipped but the tutorial is not marked done, so onboarding starts.
        splash()
        val onboarding = AppHost.launchStarted()!!
        // The handle must be laid out, with a width above zero, before touches can move it.
        AppHost.awaitMain { (onboarding.findViewById<View>(R.id.ivDrag)?.width ?: 0) > 0 }
        val handle = onboarding.findViewById<View>(R.id.ivDrag)
        fun touch(action: Int, x: Float) = handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 0f, 0))

        // A completed drag from 10 to 60 sets the resting position. The second drag, from 10 to
        // 40, is cancelled and must leave the handle at that position.
        touch(MotionEvent.ACTION_DOWN, 10f); touch(MotionEvent.ACTION_MOVE, 60f); touch(MotionEvent.ACTION_UP, 60f)
        val dropped = handle.x
        touch(MotionEvent.ACTION_DOWN, 10f); touch(MotionEvent.ACTION_MOVE, 40f); touch(MotionEvent.ACTION_CANCEL, 40f)
        assertEquals(dropped, handle.x)
    }

    @Test
    fun skippedSignInWithTutorialDoneOpensMainAfterNewSessionPaywall() {
        prefs.putUserSkipperSignIn(true)
        prefs.putTutorialCompleted(true)
        splash()
        val paywall = AppHost.launchStarted() as FLTRActivity
        assertEquals("New session", ScreenProvider.data!!.spotTitle)
        // Nothing else starts until the paywall is closed.
        assertNull(shadowOf(app).nextStartedActivity)

        paywall.findViewById<View>(LibR.id.btnClose).performClick()
        val main = AppHost.launchStarted() as MainActivity
        // The presets fragment becomes primary only after the looper runs the navigation.
        AppHost.awaitMain { AppHost.navHost(main).childFragmentManager.primaryNavigationFragment is PresetsFragment }

        val navView = main.findViewById<BottomNavigationView>(R.id.navView)
        assertEquals(R.id.navigation_presets, navView.selectedItemId)
        assertEquals(View.VISIBLE, navView.visibility)
    }

    @Test
    fun bottomBarHiddenOnDeepDestination() {
        val main = AppHost.mainAfterPaywall()
        val navView = main.findViewById<BottomNavigationView>(R.id.navView)
        val navController = AppHost.navHost(main).navController

        // Reaching pack details and the how-it-works screen with isDeepScreen = true both hide the
        // bar.
        navController.navigate(PresetsFragmentDirections.actionNavigationPresetsToNavigationPackDetails("k1"))
        assertEquals(View.GONE, navView.visibility)
        navController.navigate(PackDetailsFragmentDirections.actionNavigationPackDetailsToNavigationHowItWorks(isDeepScreen = true))
        assertEquals(View.GONE, navView.visibility)
        // Choosing how it works from the bar, after another tab, shows the bar again.
        navView.selectedItemId = R.id.navigation_more
        navView.selectedItemId = R.id.navigation_how_it_works
        assertEquals(View.VISIBLE, navView.visibility)
    }
}
