/*
 * Turns a JSON string into an AFAdsManagerConfiguration at construction time, reading only fields
 * marked with Gson's @Expose. In debug mode it then overwrites the application, banner,
 * interstitial and rewarded IDs, phone and tablet alike, with the given TestMediation's IDs. Any
 * parse error is logged and leaves config null.
 */
package com.obriria.ads

import com.obriria.db.entity.AFAdsManagerConfiguration
import com.obriria.log.Logger
import com.google.gson.GsonBuilder

class AFAdsConfigParser(original: String, isDebug: Boolean, testMediation: TestMediation) {

    var config: AFAdsManagerConfiguration? = null
        private set

    init {
        parse(original, isDebug, testMediation)
    }

    private fun parse(original: String, isDebug: Boolean, testMediation: TestMediation) {
        try {
            config = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(original, AFAdsManagerConfiguration::class.java)
            // Null IDs are copied as well; with Unity, for example, bannerId and bannerIdTablet
            // become null.
            if (isDebug) {
                config?.let {
                    it.applicationId = testMediation.application
                    it.applicationIdTablet = testMediation.application
                    it.bannerId = testMediation.banner
                    it.bannerIdTablet = testMediation.banner
                    it.interstitialId = testMediation.interstitial
                    it.interstitialIdTablet = testMediation.interstitial
                    it.rewardedVideoId = testMediation.rewarded
                    it.rewardedVideoIdTablet = testMediation.rewarded
                }
            }
        } catch (e: Exception) {
            Logger.logJsonParse("AFAdsConfigParser error")
            Logger.exception(e)
        }
    }
}
