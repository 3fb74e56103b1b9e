/*
 * Callback through which a rewarded ad request reports each status to its caller.
 */
package com.obriria.ads.rewarded;

public interface AFRewardedCallback {
    void result(AFRewardedStatus status);
}
