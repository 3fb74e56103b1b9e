package com.obriria.analytics

import android.app.Application
import com.facebook.appevents.AppEventsLogger

/**
 * Starts the analytics the library logs to (Facebook App Events; Firebase Analytics starts on its
 * first use). The AppsFlyer, Flurry and Amplitude SDKs are not part of this build, so their keys
 * are not used.
 */
object AFAnalytics {
    @Suppress("UNUSED_PARAMETER")
    fun init(app: Application, appsflyerDevKey: String?, flurryKey: String?, amplitudeKey: String?) {
        AppEventsLogger.activateApp(app)
    }
}
