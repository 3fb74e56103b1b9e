package com.obriria.ads.rewarded

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardedUtils {
    /**
     * Runs callback on the main thread after millis milliseconds, like BannerUtils.sleep.
     */
    fun delay(millis: Long, callback: () -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            delay(millis)
            callback()
        }
    }
}
