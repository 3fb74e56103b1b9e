/*
 * Outcomes sent to interstitial callbacks: lifecycle steps, refusals and load failures.
 */
package com.obriria.ads.interstitial;

public enum AFInterstitialStatus {
    WILL_SHOW,
    OPENED,
    CLOSED,

    DISABLE,
    DELAYED,

    INTERNAL_ERROR,
    NETWORK_ERROR,
    NO_FILL,
    NO_LOADED,
}
