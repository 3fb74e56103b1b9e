/*
 * Declares per-device lookups of ad IDs from a Context; any of them may return null.
 */
package com.obriria.ads

import android.content.Context

interface AFAdsManagerDevice {

    fun getDeviceApplicationId(context: Context): String?

    fun getDeviceBannerId(context: Context): String?

    fun getDeviceInterstitialId(context: Context): String?

    fun getDeviceRewardedVideoId(context: Context): String?

    fun getDeviceMoPubAdUnitAd(context: Context): String?
}
