/*
 * Subscription screen callback that, on true, opens the main screen on a cleared task from the
 * given splash activity; false does nothing.
 */
package com.dravitia.lightroom.ui.activities

import android.content.Intent

internal class RequestSubscriptionScreenCallback(
    private val activity: SplashActivity
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        if (result) {
            val mainIntent = Intent(activity, MainActivity::class.java)
            mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(mainIntent)
        }
    }

}
