/*
 * Outcomes of a rewarded ad request passed to AFRewardedCallback.
 */
package com.obriria.ads.rewarded;

public enum AFRewardedStatus {
    REWARDED,
    CLOSED,
    FINISH_TIMER,
    SUCCESS_LOADED,
    SHOW,
    DISABLE,
    DELAYED,
    LEFT_APPLICATION,
    INTERNAL_ERROR,
    NETWORK_ERROR,
    NO_FILL
}
