package com.obriria.screens.signIn

import android.view.View
import com.dravitia.lightroom.AppHost
import com.dravitia.lightroom.ui.activities.SplashActivity
import com.dravitia.lightroom.ui.activities.onboarding.OnboardingActivity
import com.google.firebase.auth.FirebaseAuth
import com.obriria.AFSignInManager
import com.obriria.afbilling.R
import com.obriria.billing.utils.encrypt
import com.obriria.db.shared.preferences.AFSharedPreferencesManager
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
        AppHost.awaitMain { prefs.firebaseAuthId != null }
    }

    @Test
    fun skipWithTutorialNotDoneOpensOnboarding() {
        signIn().findViewById<View>(R.id.activitySignInSkip).performClick()

        assertTrue(prefs.userSkipperSignIn)
        assertTrue(AppHost.launchStarted() is OnboardingActivity)
    }

    @Test
    fun googleSignInKeepsAuthIdAndCallsReceiver() {
        signInWithGoogle(signIn(), "user@example.com")

        assertEquals(FirebaseAuth.getInstance().currentUser!!.uid, prefs.firebaseAuthId)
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
        assertEquals("", prefs.userEmail)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
