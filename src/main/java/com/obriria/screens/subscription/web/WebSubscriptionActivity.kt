/*
 * Shows the web subscription screen, picking its background image from the app variant reported by
 * AFDataManager and signing the user out through AFSignInManager when the activity is destroyed.
 * onCreate must set the content view before setScreenBackground runs, because that method looks
 * its views up by id.
 */
package com.obriria.screens.subscription.web

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.obriria.AFSignInManager
import com.obriria.afbilling.R
import com.obriria.data.AFApplication
import com.obriria.data.AFDataManager
import com.obriria.screens.BaseActivity

class WebSubscriptionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_subscription)
        setScreenBackground()
    }

    override fun onDestroy() {
        // Sign-out runs before super.onDestroy, so it happens while the activity is still being
        // torn down.
        AFSignInManager.getInstance().signOut()
        super.onDestroy()
    }

    private fun setScreenBackground() {
        val ivBackground = findViewById<ImageView>(R.id.ivBackground)
        // Any variant not listed falls back to the fit background, the same image GETFIT and
        // GETFIT_HUAWEI use.
        val resource = when (AFDataManager.getInstance().aFApplication) {
            AFApplication.WALKING -> R.drawable.web_subscriptions_screen_walking_background
            AFApplication.DIET -> R.drawable.web_subscriptions_screen_diet_background
            AFApplication.GETFIT, AFApplication.GETFIT_HUAWEI -> R.drawable.web_subscriptions_screen_fit_background
            AFApplication.LGHTROOM -> R.drawable.fltr_background
            else -> R.drawable.web_subscriptions_screen_fit_background
        }
        ivBackground.setImageResource(resource)

        // Only the LGHTROOM variant shows the mask view and swaps both messages for its own
        // strings.
        if (AFDataManager.getInstance().aFApplication == AFApplication.LGHTROOM) {
            val vMask = findViewById<View>(R.id.vMask)
            vMask.visibility = View.VISIBLE

            val tvCantSignUp = findViewById<TextView>(R.id.tvCantSignUp)
            tvCantSignUp.text = getString(R.string.unfortunately_cant_sign_in_lghtroom)

            val tvSendEmail = findViewById<TextView>(R.id.tvSendEmail)
            tvSendEmail.text = getString(R.string.please_send_email_lghtroom)
        }
    }
}
