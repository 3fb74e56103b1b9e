/*
 * Each event goes through logEventUniversal, which turns its parameters into a Bundle and sends
 * that bundle to Facebook App Events and to Firebase Analytics, each under its own cleaned-up
 * event name. The premium helpers add the custom and call screen names as parameters. The Ads
 * helpers stamp the action time into an AFAdsActionTimeSaver, add the network and the milliseconds
 * since an earlier stamp, and log under the application context. The add-to-cart and
 * initiated-checkout events go to Facebook only.
 */
package com.obriria.analytics

import android.content.Context
import android.os.Bundle
import com.obriria.ads.AFAdsActionTimeSaver
import com.obriria.billing.product.InAppProduct
import com.obriria.data.AFDataManager
import com.obriria.log.Logger
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Analytics events, each logged to Facebook App Events and Firebase Analytics.
 */
object AFEvents {

    class Param(val name: String, val value: Any)

    fun logEventUniversal(context: Context?, name: String, vararg params: Param) {
        /**
         * A null context drops the event silently on both services.
         */
        context ?: return
        val bundle = Bundle()
        /**
         * Int, Long and Boolean keep their type; anything else, a Double included, is stored as
         * its toString, so Param("Price", 1.5) becomes the string "1.5".
         */
        params.forEach { param ->
            when (val value = param.value) {
                is Int -> bundle.putInt(param.name, value)
                is Long -> bundle.putLong(param.name, value)
                is Boolean -> bundle.putBoolean(param.name, value)
                else -> bundle.putString(param.name, value.toString())
            }
        }
        logFacebookEvent(AppEventsLogger.newLogger(context), name, bundle)
        logFirebaseEvent(FirebaseAnalytics.getInstance(context), name, bundle)
    }

    /**
     * Facebook variant: the event name is passed through AFEvents.format before logging.
     */
    private fun logFacebookEvent(logger: AppEventsLogger, eventName: String, bundle: Bundle) {
        // Spaces survive here, so "Premium screen shown" is sent unchanged, while a character such
        // as "." becomes "_".
        logger.logEvent(format(eventName), bundle)
    }

    /**
     * Firebase variant: the name goes through formatFirebase rather than format.
     */
    private fun logFirebaseEvent(analytics: FirebaseAnalytics, eventName: String, bundle: Bundle) {
        // Runs of other characters become one "_" and leading non-letters are dropped: "Premium
        // screen shown" becomes "Premium_screen_shown", and "1. Start!" becomes "Start_".
        analytics.logEvent(formatFirebase(eventName), bundle)
    }

    fun logPremiumScreenShownEvent(context: Context, customScreenName: String, callScreenName: String) =
        logPremium(context, "Premium screen shown", customScreenName, callScreenName)

    fun logPremiumOptionSelectedEvent(context: Context, customScreenName: String, callScreenName: String, premiumOption: String) {
        logPremium(context, "Premium option selected", customScreenName, callScreenName, Param("Premium option", premiumOption))
        // The checkout event goes to Facebook only, with no Firebase counterpart.
        logInitiatedCheckoutEvent(AppEventsLogger.newLogger(context))
    }

    /**
     * The event is sent without parameters.
     */
    private fun logInitiatedCheckoutEvent(logger: AppEventsLogger) {
        logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT)
        Logger.adsEvents("success logEventInitiatedCheckout")
    }

    fun logPremiumOptionPurchasedEvent(context: Context, customScreenName: String, callScreenName: String, premiumOption: String) =
        logPremium(context, "Premium option purchased", customScreenName, callScreenName, Param("Premium option", premiumOption))

    /**
     * The screen and spot parameters always come first, followed by any extra ones.
     */
    private fun logPremium(context: Context, name: String, screen: String, spot: String, vararg params: Param) =
        logEventUniversal(context, name, Param("Custom screen name", screen), Param("Call screen name", spot), *params)

    internal fun logAddedToCartEvent(logger: AppEventsLogger, product: InAppProduct) {
        // Uses Facebook's fb_ parameter names and goes to Facebook only; a null title, type or
        // currency is put as a null string.
        val bundle = Bundle().apply {
            putString("fb_content", product.title)
            putString("fb_content_id", product.productId)
            putString("fb_content_type", product.type)
            putString("fb_currency", product.priceCurrencyCode)
        }
        // Logged as add-to-cart, with the parsed numeric price as the value. The raw price string
        // appears only in the log below, for comparison.
        logger.logEvent("fb_mobile_add_to_cart", product.priceParse, bundle)
        Logger.adsEvents(
                """
                |ADDED_TO_CART eventName: fb_mobile_add_to_cart
                |fb_content, ${product.title}
                |fb_content_id, ${product.productId}
                |fb_content_type, ${product.type}
                |fb_currency, ${product.priceCurrencyCode}
                |price: ${product.priceParse}, original: ${product.price}
            """.trimMargin())
        // Reached only if logEvent did not throw.
        Logger.adsEvents("logPurchaseEvents ADDED_TO_CART")
    }

    /** Facebook event name: letters, digits, "_", "-" and spaces, not starting with "-" or a space, at most 40. */
    fun format(name: String) = name.replace(Regex("[^A-Za-z0-9_ -]"), "_").trimStart(' ', '-').take(40)

    /** Firebase event name: letters, digits and "_", starting with a letter, at most 40. */
    fun formatFirebase(name: String) = name.replace(Regex("[^A-Za-z0-9_]+"), "_").trimStart { !it.isLetter() }.take(40)

    object Ads {
        enum class AdsType { BANNER, INTERSTITIAL, REWARDED }

        fun logRequestEvent(type: AdsType, time: AFAdsActionTimeSaver) {
            // Every later time in the Ads events is measured from this stamp, except
            // logNeedEvent's, which counts from showRequest.
            time.request = now()
            log(type, "request", null)
        }

        fun logImpressionEvent(type: AdsType, network: String?, time: AFAdsActionTimeSaver) {
            time.show = now()
            // The impression time is show minus request: requested at 1 000 ms and shown at 3 500
            // ms logs Time ms 2 500.
            log(type, "impression", network, time.show - time.request)
        }

        fun logClickEvent(type: AdsType, network: String?, time: AFAdsActionTimeSaver?) {
            // Without a saver the click is still logged, only without a time parameter.
            time?.click = now()
            log(type, "click", network)
        }

        fun logFailedEvent(type: AdsType, network: String?, errorCode: Int, time: AFAdsActionTimeSaver) {
            time.failed = now()
            // The error code is sent as an Int parameter after Network and Time ms.
            log(type, "failed", network, time.failed - time.request, Param("Error code", errorCode))
        }

        object Interstitial {
            fun logLoadedEvent(network: String?, time: AFAdsActionTimeSaver) {
                time.load = now()
                log(AdsType.INTERSTITIAL, "loaded", network, time.load - time.request)
            }

            /** An interstitial was asked for; [isLoaded] tells whether one was ready. */
            fun logNeedEvent(time: AFAdsActionTimeSaver, isLoaded: Boolean) =
                log(AdsType.INTERSTITIAL, "need", null, now() - time.showRequest, Param("Loaded", isLoaded))
        }

        object Rewarded {
            fun show() = log(AdsType.REWARDED, "show", null)
        }

        private fun now() = System.currentTimeMillis()

        private fun log(type: AdsType, event: String, network: String?, millis: Long? = null, vararg params: Param) {
            // The network defaults to "Undefined" and a null millis is left out, so
            // logRequestEvent sends Network alone.
            val all = listOfNotNull(Param("Network", network ?: "Undefined"), millis?.let { Param("Time ms", it) }) + params
            // The event name is "Ads", the lowercased type and the event, as in "Ads interstitial
            // loaded"; a null application context drops the event in logEventUniversal.
            logEventUniversal(AFDataManager.getInstance().applicationContext, "Ads ${type.name.lowercase()} $event", *all.toTypedArray())
        }
    }
}
