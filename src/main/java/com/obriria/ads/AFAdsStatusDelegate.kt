/*
 * Exposes an activity, an ad request, an ads configuration and a premium flag, each of which may
 * be null.
 */
package com.obriria.ads

import android.app.Activity

import com.obriria.db.entity.AFAdsManagerConfiguration
import com.google.android.gms.ads.AdRequest

interface AFAdsStatusDelegate {

    val activity: Activity?

    val request: AdRequest?

    val configuration: AFAdsManagerConfiguration?

    fun isPremium(): Boolean?
}
