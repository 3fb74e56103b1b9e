/*
 * Tells the caller whether the rewarded ad view should be visible.
 */
package com.obriria.ads.rewarded;

public interface AFRewardedVisibilityCallback {
    void visibility(boolean isVisible);
}
