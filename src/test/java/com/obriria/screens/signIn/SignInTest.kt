/*
 * Takes the app from SplashActivity to the sign-in screen and through its Skip and Google paths,
 * with AppHost.start before and AppHost.stop after each test. signIn launches what the splash
 * started and fails its cast unless that is SignInActivity. signInWithGoogle taps the Google
 * button, answers the account chooser and waits for a Firebase auth id in the preferences.
 */
package com.obriria.screens.signIn

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.dravitia.lightroom.AppHost
import com.dravitia.lightroom.R as AppR
import com.dravitia.lightroom.ui.activities.MainActivity
import com.dravitia.lightroom.ui.activities.SplashActivity
import com.dravitia.lightroom.ui.activities.onboarding.OnboardingActivity
import com.google.firebase.auth.FirebaseAuth
import com.obriria.AFSignInManager
import com.obriria.afbilling.R
import com.obriria.billing.AFStoreManager
import com.obriria.billing.configuration.SubscriptionState
import com.obriria.billing.utils.encrypt
import com.obriria.data.ScreenProvider
import com.obriria.db.shared.preferences.AFSharedPreferencesManager
import com.obriria.screens.subscription.presets.FLTRActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The sign-in screen as the launcher opens it for a user who is not signed in, under LGHTROOM. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val prefs get() = AFSharedPreferencesManager.getInstance()

    @Before
    fun start() = AppHost.start()

    @After
    fun stop() = AppHost.stop()

    private fun signIn(): SignInActivity {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return AppHost.launchStarted() as SignInActivity
    }

    /** Google sign-in, answered in the account chooser with [email]. */
    private fun signInWithGoogle(screen: SignInActivity, email: String) {
        screen.findViewById<View>(R.id.sign_in_button).performClick()
        AppHost.answerAccountChooser(screen, email)
        // Sign-in finishes asynchronously; the stored auth id marks its end.
        AppHost.awaitMain { prefs.firebaseAuthId != null }
    }

    @Test
    fun skipOpensOnboardingWhichEndsOnMainUnsubscribedAfterTheTutorialPaywall() {
        signIn().findViewById<View>(R.id.activitySignInSkip).performClick()
        assertTrue(prefs.userSkipperSignIn)
        val onboarding = AppHost.launchStarted() as OnboardingActivity

        val pager = onboarding.findViewById<ViewPager2>(AppR.id.vpOnboarding)
        // The pager's adapter is set after launch, so the test waits for it before counting pages.
        AppHost.awaitMain { pager.adapter != null }
        // One Continue tap per page: with N pages, N taps pass the last one.
        repeat(pager.adapter!!.itemCount) { onboarding.findViewById<View>(AppR.id.btnContinue).performClick() }
        // The paywall is started asynchronously after the last tap.
        AppHost.awaitMain { shadowOf(onboarding).peekNextStartedActivity() != null }
        val paywall = AppHost.launchStarted() as FLTRActivity
        assertEquals("After tutorial", ScreenProvider.data!!.spotTitle)
        // The tutorial is marked completed by the time the tutorial paywall appears.
        assertTrue(prefs.isTutorialCompleted)

        paywall.findViewById<View>(R.id.btnClose).performClick()
        // Closing the After tutorial paywall leads to MainActivity with no subscription or trial.
        assertTrue(AppHost.launchStarted() is MainActivity)
        assertEquals(SubscriptionState.NONE, AFStoreManager.getSubscriptionStatus())
    }

    @Test
    fun googleSignInKeepsAuthIdAndCallsReceiver() {
        signInWithGoogle(signIn(), "user@example.com")

        assertEquals(FirebaseAuth.getInstance().currentUser!!.uid, prefs.firebaseAuthId)
        // The email is stored only in encrypted form; this comparison holds only if encrypt gives
        // the same output for the same text.
        assertEquals("user@example.com".encrypt(), prefs.userEmail)
        assertTrue(AFSignInManager.getInstance().signInStatus)
        // The screen's receiver sends this publisher's signed-in user to onboarding
        assertTrue(AppHost.launchStarted() is OnboardingActivity)
    }

    @Test
    fun signOutClearsState() {
        signInWithGoogle(signIn(), "user@example.com")

        AFSignInManager.getInstance().signOut()

        assertFalse(AFSignInManager.getInstance().signInStatus)
        assertNull(prefs.firebaseAuthId)
        // The email goes back to an empty string, while the auth id becomes null.
        assertEquals("", prefs.userEmail)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
