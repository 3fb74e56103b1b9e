package com.obriria.analytics

import android.os.Bundle
import com.facebook.appevents.AppEventsLogger

internal class AFEventsLogEventUniversal3(
        private val eventName: String,
        private val bundle: Bundle
) : (AppEventsLogger) -> Unit {
    /**
     * Same as AFEventsLogEvent1: the name is formatted and the bundle passed as given.
     */
    override fun invoke(l: AppEventsLogger) {
        l.logEvent(AFEvents.format(eventName), bundle)
    }
}
