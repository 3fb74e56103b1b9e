/*
 * Logs each activity lifecycle transition through Logger, tagged with the activity's local class
 * name, and also forwards creation to a callback the caller supplies. Once registered on the
 * Application, every activity reports its events, but only onActivityCreated reaches the callback,
 * after its log line.
 */
package com.dravitia.lightroom.core.utils.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.orhanobut.logger.Logger

class ActivityLifecycleCallbacks(
    private var onActivityCreated: (Activity) -> Unit
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Logger.d("${activity.localClassName} created")
        // Runs after logging, so the creation line is logged even if the callback throws.
        onActivityCreated.invoke(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        Logger.d("${activity.localClassName} started")
    }

    override fun onActivityResumed(activity: Activity) {
        Logger.d("${activity.localClassName} resumed")
    }

    override fun onActivityPaused(activity: Activity) {
        Logger.d("${activity.localClassName} paused")
    }

    override fun onActivityStopped(activity: Activity) {
        Logger.d("${activity.localClassName} stopped")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Logger.d("${activity.localClassName} saved instance state")
    }

    override fun onActivityDestroyed(activity: Activity) {
        Logger.d("${activity.localClassName} destroyed")
    }
}
