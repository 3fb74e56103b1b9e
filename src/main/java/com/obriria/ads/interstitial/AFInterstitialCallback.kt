package com.obriria.ads.interstitial

/**
 * Single-method callback that receives an AFInterstitialStatus result.
 */
interface AFInterstitialCallback {
        fun result(result: AFInterstitialStatus)
}
