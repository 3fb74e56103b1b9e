package com.obriria.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

internal class AFEventsLogEvent2(
        private val eventName: String,
        private val bundle: Bundle
) : (FirebaseAnalytics) -> Unit {
    /**
     * Firebase variant: the name goes through formatFirebase rather than format.
     */
    override fun invoke(it: FirebaseAnalytics) {
        it.logEvent(AFEvents.formatFirebase(eventName), bundle)
    }
}
