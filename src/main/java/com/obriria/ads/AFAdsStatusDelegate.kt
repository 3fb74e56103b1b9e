package com.obriria.ads

import android.app.Activity

import com.obriria.db.entity.AFAdsManagerConfiguration
import com.google.android.gms.ads.AdRequest

/**
 * Every getter may return null, including the premium flag.
 */
interface AFAdsStatusDelegate {

    fun getActivity(): Activity?

    fun getRequest(): AdRequest?

    fun getConfiguration(): AFAdsManagerConfiguration?

    fun isPremium(): Boolean?
}
