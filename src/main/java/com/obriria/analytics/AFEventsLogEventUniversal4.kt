package com.obriria.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

internal class AFEventsLogEventUniversal4(
        private val eventName: String,
        private val bundle: Bundle
) : (FirebaseAnalytics) -> Unit {
    /**
     * Same as AFEventsLogEvent2: the name is formatted for Firebase and the bundle passed as
     * given.
     */
    override fun invoke(l: FirebaseAnalytics) {
        l.logEvent(AFEvents.formatFirebase(eventName), bundle)
    }
}
