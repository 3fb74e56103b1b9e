/*
 * Shows the user's subscription state and offers two actions: a manage-subscription row whose
 * target depends on the stored subscription type, and a support row that drafts an email carrying
 * diagnostic identifiers. All wiring happens once in onCreate. The status label and the row's
 * visibility are not refreshed if the state changes while the screen is open. Clicks go through
 * setSafeOnClickListener. The two private openers each catch only ActivityNotFoundException and
 * log it without telling the user.
 */
package com.obriria.screens.profile

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obriria.afbilling.R
import com.obriria.billing.AFStoreManager
import com.obriria.billing.configuration.SubscriptionState
import com.obriria.billing.utils.decrypt
import com.obriria.billing.validation.body.ValidationResponse
import com.obriria.data.AFDataManager
import com.obriria.db.shared.preferences.AFSharedPreferencesManager
import com.obriria.screens.utils.setSafeOnClickListener
import com.obriria.sizefactor.SizeFactorActivity

class ManageSubscriptionActivity : SizeFactorActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_subscription)

        // The when is an expression with no else branch, so it must cover every SubscriptionState.
        // A new constant in that enum will not compile until it gets a label here.
        findViewById<TextView>(R.id.subscriptionStatusLabel).text = when (AFStoreManager.getSubscriptionStatus()) {
            SubscriptionState.NONE -> getString(R.string.none)
            SubscriptionState.ACTIVE -> getString(R.string.active)
            SubscriptionState.EXPIRED -> getString(R.string.expired)
            SubscriptionState.CUSTOM_TRIAL_ACTIVE -> getString(R.string.custom_trial_active)
            SubscriptionState.CUSTOM_TRIAL_EXPIRED -> getString(R.string.custom_trial_expired)
        }

        // The manage row is shown only for WEB and ANDROID. NONE, any other type, and a null
        // stored type (the elvis branch) all hide it, so a user with no recorded purchase source
        // never sees the row.
        AFSharedPreferencesManager.getInstance().readSubscriptionType()?.let {
            when (it) {
                ValidationResponse.SubscriptionType.NONE -> {
                    findViewById<ConstraintLayout>(R.id.manageSubscription).visibility = View.GONE
                }
                ValidationResponse.SubscriptionType.WEB -> {
                    findViewById<ConstraintLayout>(R.id.manageSubscription).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.manageSubscription).setSafeOnClickListener {
                        openWebAccount()
                    }
                }
                ValidationResponse.SubscriptionType.ANDROID -> {
                    findViewById<ConstraintLayout>(R.id.manageSubscription).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.manageSubscription).setSafeOnClickListener {
                        openPlaystoreAccount()
                    }
                }
                else -> {
                    findViewById<ConstraintLayout>(R.id.manageSubscription).visibility = View.GONE
                }
            }
        } ?: findViewById<ConstraintLayout>(R.id.manageSubscription).let {
            it.visibility = View.GONE
        }

        findViewById<ConstraintLayout>(R.id.contactSupport).setSafeOnClickListener {
            // The message/rfc822 type narrows the chooser to apps that handle email.
            val i = Intent(Intent.ACTION_SEND)
            i.type = "message/rfc822"
            i.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
            i.putExtra(Intent.EXTRA_SUBJECT, "Support contact")
            // The leading blank lines leave room for the user to type above the diagnostics block.
            // The subscription type is read through a safe call, so when none is stored the line
            // reads "null".
            var s = "\n\n\n\n\n\n"
            s += "Current subscription status: " + AFStoreManager.getSubscriptionStatus().name + "\n"
            s += "Current subscription type: " + AFSharedPreferencesManager.getInstance().readSubscriptionType()?.name + "\n"
            s += "Firebase AuthID: " + AFSharedPreferencesManager.getInstance().getFirebaseAuthId() + "\n"
            s += "AppsFlyerID: " + AFDataManager.getInstance().appsFlyerUniqueId + "\n"
            s += "Version: " + AFDataManager.getInstance().appSimpleName + ": " + AFDataManager.getInstance().applicationVersion + " (" + AFDataManager.getInstance().versionCode + ")" + "\n"
            i.putExtra(Intent.EXTRA_TEXT, s)

            // If no activity can take the intent, startActivity throws ActivityNotFoundException,
            // and a short toast replaces the crash.
            try {
                startActivity(Intent.createChooser(i, "Send mail..."))
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(
                    this@ManageSubscriptionActivity,
                    "There are no email clients installed.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        findViewById<AppCompatImageView>(R.id.backButton).setOnClickListener{
            finish()
        }
    }

    private fun openWebAccount() {
        try {
            // The stored email is decrypted and then URL-encoded so it survives as a single query
            // value; for example, "name+tag" becomes "name%2Btag".
            val email = AFSharedPreferencesManager.getInstance().getUserEmail().decrypt()
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://sub.app.example/unsubscribe?email=" + Uri.encode(email))
                )
            )
        } catch (e: ActivityNotFoundException) {
            // Only a missing handler for the link is caught. It is logged and the screen stays as
            // it was.
            e.printStackTrace()
        }
    }

    private fun openPlaystoreAccount() {
        try {
            // The package name comes from this app's own PackageInfo, so the store's subscriptions
            // page opens filtered to this app.
            val pm = applicationContext.packageManager
            val info = pm.getPackageInfo(applicationContext.packageName, 0)
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions?package=${info.packageName}")
                )
            )
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

}
