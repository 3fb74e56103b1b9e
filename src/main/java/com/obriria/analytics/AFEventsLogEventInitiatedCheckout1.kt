package com.obriria.analytics

import com.obriria.log.Logger
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger

/**
 * Holds no state, so one object serves every call. The event is sent without parameters.
 */
internal object AFEventsLogEventInitiatedCheckout1 : (AppEventsLogger) -> Unit {
    override fun invoke(it: AppEventsLogger) {
        it.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT)
        Logger.adsEvents("success logEventInitiatedCheckout")
    }
}
