/*
 * Lets callers ask whether banner, interstitial and rewarded ads are enabled.
 */
package com.obriria.ads

import android.content.Context

interface AFAdsStatus {

    fun isBannerEnabled(context: Context?): Boolean

    fun isInterstitialEnabled(context: Context?): Boolean

    fun isRewardedEnabled(context: Context?): Boolean
}
