package com.obriria.ads.rewarded

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardedUtils {
    /**
     * Runs callback on the main thread after l milliseconds, like BannerUtils.sleep.
     */
    fun delay(l: Long, callback: () -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            delay(l)
            callback()
        }
    }
}
