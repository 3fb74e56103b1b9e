package com.obriria.analytics

import android.app.Application
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger

/**
 * Starts the analytics the library logs to: Facebook App Events (which the manifest's
 * FacebookInitProvider would start too, where content providers run) and Firebase Analytics, which
 * starts on its first use. The AppsFlyer, Flurry and Amplitude SDKs are not part of this build, so
 * their keys are not used.
 */
object AFAnalytics {
    @Suppress("UNUSED_PARAMETER", "DEPRECATION")
    fun init(app: Application, appsflyerDevKey: String?, flurryKey: String?, amplitudeKey: String?) {
        FacebookSdk.sdkInitialize(app)
        AppEventsLogger.activateApp(app)
    }
}
