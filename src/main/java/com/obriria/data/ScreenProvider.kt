package com.obriria.data

import com.obriria.billing.configuration.SubscriptionStateConfiguration

/**
 * Holds the parameters of the paywall being shown and hands its result to the requester.
 */
object ScreenProvider {

    enum class Gender { NONE, MALE, FEMALE }

    /**
     * @param recreateClassName the screen to start again when the paywall is recreated without data
     * @param callback gets true when the user may go on (closed a non-paywall spot, or purchased)
     */
    class Data(
        val spotTitle: String,
        val subscriptionState: SubscriptionStateConfiguration?,
        val customFreeTrialDuration: Int,
        val gender: Gender,
        val screenConfig: String,
        val recreateClassName: Class<*>,
        val callback: (Boolean) -> Unit
    )

    var data: Data? = null

    /** Answers the requester once and clears [data], so a recreated screen sees none. */
    fun onCompletedScreen(result: Boolean) {
        val current = data ?: return
        data = null
        current.callback(result)
    }
}
