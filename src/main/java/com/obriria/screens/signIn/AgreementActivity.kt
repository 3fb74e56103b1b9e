/*
 * Shows the terms agreement screen and sends the user onward depending on whether they accept or
 * skip. Accepting saves the acceptance in shared preferences, then logs in through
 * AFSignInManager. The next screen depends on the login outcome and on whether the tutorial was
 * completed. Skipping signs the user out off the main thread behind a non-cancelable progress
 * dialog, then navigates by the sign-in source passed in the launching intent. Every navigation
 * helper sets FLAG_ACTIVITY_CLEAR_TOP, and the subscription request reaches the main screen
 * through its callback.
 */
package com.obriria.screens.signIn

import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView
import android.widget.Toast

import com.obriria.AFSignInManager
import com.obriria.afbilling.R
import com.obriria.analytics.AFEvents
import com.obriria.billing.AFStoreManager
import com.obriria.data.ScreenProvider
import com.obriria.db.shared.preferences.AFSharedPreferencesManager
import com.obriria.navigation.AFNavigation
import com.obriria.screens.profile.ProfileActivity
import com.obriria.screens.utils.onClick
import com.obriria.sizefactor.SizeFactorActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class AgreementActivity : SizeFactorActivity() {

    private lateinit var mNextButtonFragment: NextButtonFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement)
        // Lets link spans in the agreement text respond to taps; without this movement method they
        // render but do nothing when touched.
        findViewById<TextView>(R.id.textView17).movementMethod = LinkMovementMethod.getInstance()

        mNextButtonFragment = NextButtonFragment.newInstance(R.string.accept).apply {
            setEnabled(true)
        }
        supportFragmentManager.beginTransaction().replace(
                R.id.activity_agreement_fl_bottom, mNextButtonFragment
        ).commit()

        AFEvents.logEventUniversal(this, "Agreement screen shown" )

        mNextButtonFragment.setOnClickListener {
            AFEvents.logEventUniversal(this, "Agreement screen accept" )
            // The acceptance flag is saved before login starts, so it is kept even when login
            // fails.
            AFSharedPreferencesManager.getInstance().putAcceptedTermsAndConditions(true)
            // Users who finished the tutorial go to the profile on success and to the subscription
            // screen on failure; others reach the gender screen whatever the login result.
            if (AFSharedPreferencesManager.getInstance().isTutorialCompleted()) {
                AFSignInManager.getInstance().loginUser(onLoginSuccess = { navigateToProfileScreen() }, onLoginFailed = {
                    requestSubScreen()
                })
            } else {
                AFSignInManager.getInstance().loginUser(onLoginSuccess = { navigateToGenderScreen() }, onLoginFailed = { navigateToGenderScreen() })
            }
        }

        findViewById<TextView>(R.id.activityAgreementSkip).onClick {
            AFEvents.logEventUniversal(this, "Agreement screen skip" )
            val pd = ProgressDialog(this)
            pd.setTitle(R.string.loading)
            pd.setCancelable(false)
            pd.show()

            // signOut runs on the IO dispatcher and is awaited on the main thread, so the dialog
            // is dismissed and navigation happens only after it returns.
            GlobalScope.launch(Dispatchers.Main) {
                GlobalScope.async(Dispatchers.IO) { AFSignInManager.getInstance().signOut() }.await()
                pd.dismiss()
                // If the extra is missing or matches neither source, nothing navigates and this
                // activity stays shown.
                when (intent.getStringExtra("af_signin_source")) {
                    LoginSource.MAIN.sourceName -> {
                        navigateToGenderScreen()
                    }
                    LoginSource.PROFILE.sourceName -> {
                        navigateToProfileScreen()
                    }
                }
            }

        }
    }

    fun navigateToGenderScreen() {
        val intent = Intent(AFNavigation.getActivityFor("GENDER"))
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "ActivityNotFound", Toast.LENGTH_SHORT).show()
        }
    }

    private fun navigateToMainScreen() {
        val intent = Intent(AFNavigation.getActivityFor("MAIN"))
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "ActivityNotFound", Toast.LENGTH_SHORT).show()
        }
    }

    fun navigateToProfileScreen() {
        Intent(this, ProfileActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }.also {
            startActivity(it)
        }
    }

    fun requestSubScreen() {
        val userGender = ScreenProvider.Gender.FEMALE
        // The Boolean passed to the callback is ignored, so every result leads to the main screen.
        val callback:(Boolean) -> Unit = {
            navigateToMainScreen()
        }
        if (userGender == ScreenProvider.Gender.FEMALE) {
            AFStoreManager.requestSubscriptionScreen(this, "Session start", ScreenProvider.Gender.FEMALE, AgreementActivity::class.java, callback)
        } else {
            AFStoreManager.requestSubscriptionScreen(this, "Session start", ScreenProvider.Gender.MALE, AgreementActivity::class.java, callback)
        }
    }


}
