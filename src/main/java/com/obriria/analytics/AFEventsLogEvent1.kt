package com.obriria.analytics

import android.os.Bundle
import com.facebook.appevents.AppEventsLogger

/**
 * Facebook variant: the event name is passed through AFEvents.format before logging.
 */
internal class AFEventsLogEvent1(
        private val eventName: String,
        private val bundle: Bundle
) : (AppEventsLogger) -> Unit {
    override fun invoke(it: AppEventsLogger) {
        it.logEvent(AFEvents.format(eventName), bundle)
    }
}
