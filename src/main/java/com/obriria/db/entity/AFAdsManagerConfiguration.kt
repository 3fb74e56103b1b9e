package com.obriria.db.entity

import android.content.Context
import com.google.gson.annotations.Expose
import com.obriria.ads.AFAdsManagerDevice
import com.obriria.ads.AFAdsStatus
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The ads configuration, parsed from JSON (only the @Expose fields) and stored as one row (the fixed [id]).
 * Each ad ID has a phone and a tablet value; the tablet one is used on a screen at least 600dp wide. The
 * interstitial counters are kept on the device, not parsed.
 */
open class AFAdsManagerConfiguration : RealmObject(), AFAdsStatus, AFAdsManagerDevice {
    @PrimaryKey
    var id: Int = 0

    @Expose var applicationId: String? = null
    @Expose var applicationIdTablet: String? = null
    @Expose var bannerId: String? = null
    @Expose var bannerIdTablet: String? = null
    @Expose var interstitialId: String? = null
    @Expose var interstitialIdTablet: String? = null
    @Expose var rewardedVideoId: String? = null
    @Expose var rewardedVideoIdTablet: String? = null
    @Expose var moPubAdUnitId: String? = null
    @Expose var moPubAdUnitIdTablet: String? = null
    @Expose var bannerEnabled: Boolean = false
    @Expose var interstitialEnabled: Boolean = false
    @Expose var rewardedEnabled: Boolean = false
    @Expose var interstitialsCountPerSession: Int = 0

    /** Least time between two interstitials, in seconds. */
    @Expose var interstitialsDelay: Long = 0
    @Expose var actions: RealmList<Action>? = null

    /** Time of the last interstitial shown, in ms. */
    var interstitialsLastShowDate: Long = 0
    var currentInterstitialCountPerSession: Int = 0

    override fun isBannerEnabled(context: Context?) = bannerEnabled

    override fun isInterstitialEnabled(context: Context?) = interstitialEnabled

    override fun isRewardedEnabled(context: Context?) = rewardedEnabled

    override fun getDeviceApplicationId(context: Context) = if (isTablet(context)) applicationIdTablet else applicationId

    override fun getDeviceBannerId(context: Context) = if (isTablet(context)) bannerIdTablet else bannerId

    override fun getDeviceInterstitialId(context: Context) = if (isTablet(context)) interstitialIdTablet else interstitialId

    override fun getDeviceRewardedVideoId(context: Context) = if (isTablet(context)) rewardedVideoIdTablet else rewardedVideoId

    override fun getDeviceMoPubAdUnitAd(context: Context) = if (isTablet(context)) moPubAdUnitIdTablet else moPubAdUnitId

    private fun isTablet(context: Context) = context.resources.configuration.smallestScreenWidthDp >= 600

    fun containsAction(name: String?): Action? = actions?.firstOrNull { it.name == name }

    /** Takes each ad ID this configuration lacks from [stored]. */
    fun syncDataIsNull(stored: AFAdsManagerConfiguration) {
        applicationId = applicationId ?: stored.applicationId
        applicationIdTablet = applicationIdTablet ?: stored.applicationIdTablet
        bannerId = bannerId ?: stored.bannerId
        bannerIdTablet = bannerIdTablet ?: stored.bannerIdTablet
        interstitialId = interstitialId ?: stored.interstitialId
        interstitialIdTablet = interstitialIdTablet ?: stored.interstitialIdTablet
        rewardedVideoId = rewardedVideoId ?: stored.rewardedVideoId
        rewardedVideoIdTablet = rewardedVideoIdTablet ?: stored.rewardedVideoIdTablet
        moPubAdUnitId = moPubAdUnitId ?: stored.moPubAdUnitId
        moPubAdUnitIdTablet = moPubAdUnitIdTablet ?: stored.moPubAdUnitIdTablet
    }

    fun incrementCurrentInterstitialCountPerSession() {
        currentInterstitialCountPerSession++
    }

    fun resetCurrentInterstitialCountPerSession() {
        currentInterstitialCountPerSession = 0
    }
}
