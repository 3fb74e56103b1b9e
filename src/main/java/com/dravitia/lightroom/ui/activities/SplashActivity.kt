/*
 * Decides the first screen on launch. onCreate starts a deferred app link lookup, reads the
 * sign-in status and then routes. When offline it shows a no-internet dialog that closes the app
 * on dismiss. A signed-out user who has not skipped sign-in goes to sign-in, and an unfinished
 * tutorial goes to onboarding. Otherwise the sign-in manager logs the user in and either opens the
 * main screen or requests the subscription screen, whose callback also opens the main screen.
 */
package com.dravitia.lightroom.ui.activities

import android.content.Intent
import android.os.Bundle
import com.obriria.AFSignInManager
import com.obriria.analytics.AFEvents
import com.obriria.billing.AFStoreManager
import com.obriria.data.AFDataManager
import com.obriria.data.ScreenProvider
import com.obriria.db.shared.preferences.AFSharedPreferencesManager
import com.obriria.network.manager.AFNetworkManager
import com.obriria.network.manager.NoInternetDialog
import com.obriria.screens.signIn.LoginSource
import com.obriria.screens.signIn.SignInActivity
import com.obriria.sizefactor.SizeFactorActivity
import com.facebook.applinks.AppLinkData
import com.dravitia.lightroom.core.subscription.Spot
import com.dravitia.lightroom.ui.activities.onboarding.OnboardingActivity

class SplashActivity : SizeFactorActivity() {

    /**
     * Set by checkSignInStatus and read only by navigate, so the two must run in that order; it is
     * false until then.
     */
    private var isUserSignedIn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        fetchDeferredAppLinkData()

        checkSignInStatus()

        navigate()
    }

    /**
     * The result arrives in the callback, so navigate does not wait for it; a null link or a null
     * target URI leaves the stored link untouched.
     */
    private fun fetchDeferredAppLinkData() {
        AppLinkData.fetchDeferredAppLinkData(
            this
        ) { appLinkData ->
            if (appLinkData != null && appLinkData.targetUri != null) {
                AFDataManager.getInstance().activeDefferedLink = appLinkData.targetUri.toString()
                AFDataManager.getInstance().updateConfiguration()
            }
        }
    }

    private fun checkSignInStatus() {
        // init runs before signInStatus is read, so the status comes from a manager set up with
        // this activity.
        AFSignInManager.getInstance().init(this)
        isUserSignedIn = AFSignInManager.getInstance().signInStatus
    }

    private fun navigate() {
        if (!AFNetworkManager.isOnline()) {
            val dialogFragment = NoInternetDialog()
            dialogFragment.show(supportFragmentManager, null)
            dialogFragment.closeAppOnDismiss = true
            return
        }

        AFEvents.logEventUniversal(this, "New session custom")

        // A skipped sign-in is treated like a signed-in user here and falls through to the
        // tutorial check.
        if (!isUserSignedIn && !AFSharedPreferencesManager.getInstance().userSkipperSignIn) {
            val signInIntent = Intent(this, SignInActivity::class.java)
            signInIntent.putExtra("af_signin_source", LoginSource.MAIN.sourceName)
            signInIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(signInIntent)
            return
        }

        if (!AFSharedPreferencesManager.getInstance().isTutorialCompleted) {
            startActivity(Intent(this, OnboardingActivity::class.java))
        } else {
            AFSignInManager.getInstance().loginUser(
                {
                    navigateToMainActivity()
                },
                {
                    // Reached through the second callback of loginUser; the callback passed here
                    // opens the main screen as well.
                    AFStoreManager.requestSubscriptionScreen(
                        this,
                        Spot.NewSession.title,
                        ScreenProvider.Gender.NONE,
                        SplashActivity::class.java,
                        { navigateToMainActivity() },
                        true
                    )
                }
            )
        }
    }

    /**
     * The new task and clear task flags drop the splash screen and anything beneath it from the
     * back stack.
     */
    internal fun navigateToMainActivity() {
        val mainIntent = Intent(this, MainActivity::class.java)
        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(mainIntent)
    }

}
