package com.obriria.data

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.obriria.db.shared.preferences.AFSharedPreferencesManager

/**
 * Foreground or background state of the host application, from its started activities. A return
 * to the foreground after more than the session merging time (minutes, in preferences) counts a
 * new session; so does the first start.
 */
class AFSessionStatus : Application.ActivityLifecycleCallbacks {

    enum class Status { FOREGROUND, BACKGROUND }

    var status = Status.BACKGROUND
        private set

    private var started = 0
    private var backgroundSince = 0L

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) {
            val prefs = AFSharedPreferencesManager.getInstance()
            if (backgroundSince == 0L ||
                System.currentTimeMillis() - backgroundSince > prefs.sessionMergingTime * 60_000L
            ) prefs.incrementSessionCount()
            status = Status.FOREGROUND
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (--started == 0) {
            status = Status.BACKGROUND
            backgroundSince = System.currentTimeMillis()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
