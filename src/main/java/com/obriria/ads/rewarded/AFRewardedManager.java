/*
 * Loads and shows Google Mobile Ads rewarded videos for an activity and reports each outcome to a
 * caller callback. A load request first hides any previous visibility callback, then answers
 * DELAYED for premium users or DISABLE when the configuration turns rewarded ads off. Otherwise it
 * moves a lifecycle observer to the activity, installs a fresh AFRewardedStateObserver as the ad
 * listener, and either requests an ad or shows the one already loaded. Every status passes through
 * an interceptor that logs analytics, shows the ad once loaded and hides it five seconds after
 * close, then forwards the status to the caller. The activity's resume, pause and destroy events
 * are passed on to the ad instance.
 */
package com.obriria.ads.rewarded;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.obriria.ads.AFAdsActionTimeSaver;
import com.obriria.ads.AFAdsStatusDelegate;
import com.obriria.analytics.AFEvents;
import com.obriria.data.AFDataManager;
import com.obriria.db.entity.AFAdsManagerConfiguration;
import com.obriria.log.Logger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class AFRewardedManager {

    /**
     * Source of the configuration, the premium flag and the ad request used for each load.
     */
    private AFAdsStatusDelegate ads;
    private AFRewardedStateObserver rewardedStateObserver;
    /**
     * Shared by the request, impression and failure analytics events of every load.
     */
    private AFAdsActionTimeSaver time = new AFAdsActionTimeSaver();
    private RewardedVideoAd rewardedVideoAd;
    private AFRewardedVisibilityCallback rewardedCallback;
    /**
     * Activity of the latest enabled load; showRewardedVideo reads its window, so a show can only
     * follow such a load.
     */
    private AppCompatActivity rewardedVideoContext;
    /**
     * Cleared when the user leaves the app and set again on resume; while false no ad is shown.
     */
    private boolean isForegroundUser = true;

    public AFRewardedManager(AFAdsStatusDelegate ads) {
        this.ads = ads;
    }

    /**
     * Does nothing until the first enabled load has created a state observer.
     */
    public void onAppMovedToForegroundAfterAd() {
        if (rewardedStateObserver != null)
            rewardedStateObserver.onAppMovedToForegroundAfterAd();
    }

    public void onUserLeaveHint() {
        isForegroundUser = false;
    }

    public void loadRewardedVideoAd(AppCompatActivity activity,
                                    AFRewardedCallback callback,
                                    AFRewardedVisibilityCallback rewardedCallback) {

        // The previous request's view is told to hide before its callback is replaced, even when
        // this request ends as DELAYED or DISABLE.
        if (this.rewardedCallback != null)
            this.rewardedCallback.visibility(false);
        this.rewardedCallback = rewardedCallback;
        AFAdsManagerConfiguration configuration = ads.getConfiguration();
        // A null flag counts as not premium.
        Boolean isPremium = ads.isPremium();

        if (isPremium != null && isPremium) {
            callback.result(AFRewardedStatus.DELAYED);
            return;
        }

        if (configuration.isRewardedEnabled(activity)) {

            String rewardedVideoId = configuration.getDeviceRewardedVideoId(activity);

            // The observer is moved to the new activity, so lifecycle events come only from the
            // current one and it is never registered twice.
            if (rewardedVideoContext != null)
                rewardedVideoContext.getLifecycle().removeObserver(observer);

            rewardedVideoContext = activity;
            rewardedVideoContext.getLifecycle().addObserver(observer);

            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);

            // Only one state observer is kept, and the previous one is detached before it is
            // replaced, so the events of an ad already loaded also reach this request's callback.
            if (rewardedStateObserver != null) {
                rewardedStateObserver.removeObserver();
            }
            rewardedStateObserver = new AFRewardedStateObserver(
                    activity, ads, newInterceptor(callback), rewardedCallback);

            rewardedVideoAd.setRewardedVideoAdListener(rewardedStateObserver);

            // If the instance already holds a loaded ad, it is shown at once with no new request.
            if (!rewardedVideoAd.isLoaded()) {
                rewardedVideoAd.loadAd(rewardedVideoId, ads.getRequest());

                AFEvents.Ads.INSTANCE.logRequestEvent(AFEvents.Ads.AdsType.REWARDED, time);

                rewardedStateObserver.startLoading();
            } else {
                showRewardedVideo();
            }

        } else {
            callback.result(AFRewardedStatus.DISABLE);
        }
    }

    /**
     * Wraps the caller's callback; each status is checked independently, logged, and then
     * forwarded. Example: NO_FILL sets error to ERROR_CODE_NO_FILL, logs a failed event, then
     * calls callback.result(NO_FILL).
     */
    private AFRewardedCallback newInterceptor(AFRewardedCallback callback) {
        return (AFRewardedStatus status) -> {

            // Read from the current ad instance each time a status arrives.
            String networkName = rewardedVideoAd.getMediationAdapterClassName();
            AFEvents.Ads.AdsType adsType = AFEvents.Ads.AdsType.REWARDED;

            if (status == AFRewardedStatus.SHOW) {
                AFEvents.Ads.INSTANCE.logImpressionEvent(adsType, networkName, time);
            }

            if (status == AFRewardedStatus.LEFT_APPLICATION) {
                // Clicks are logged without the timing object.
                AFEvents.Ads.INSTANCE.logClickEvent(adsType, networkName, null);
            }

            if (status == AFRewardedStatus.SUCCESS_LOADED) {
                showRewardedVideo();
            }

            if (status == AFRewardedStatus.CLOSED) {
                // Hides the view 5000 ms after close; the rewardedCallback field is read when the
                // delay ends, so it reaches whichever request is current then. The lambda returns
                // null because the delay action has to produce a value.
                new RewardedUtils().delay(5000L, () -> {
                    rewardedCallback.visibility(false);
                    return null;
                });
            }

            // Failure statuses are logged with the matching ad request error code
            Integer error = null;
            if (status == AFRewardedStatus.INTERNAL_ERROR) error = AdRequest.ERROR_CODE_INTERNAL_ERROR;
            if (status == AFRewardedStatus.NETWORK_ERROR) error = AdRequest.ERROR_CODE_NETWORK_ERROR;
            if (status == AFRewardedStatus.NO_FILL) error = AdRequest.ERROR_CODE_NO_FILL;
            if (error != null) AFEvents.Ads.INSTANCE.logFailedEvent(adsType, networkName, error, time);

            // The caller hears the status last, after logging and any show.
            callback.result(status);
        };
    }

    private void showRewardedVideo() {
        // isShown is true only when the root view and all its ancestors are visible and attached.
        boolean isShowApp = rewardedVideoContext.getWindow().getDecorView().getRootView().isShown();
        Logger.INSTANCE.print("TAG_TEST", "isShowApp: " + isShowApp);
        // Showing needs a loaded ad, a visible window and a user who has not left the app;
        // otherwise the call does nothing.
        if (rewardedVideoAd != null
                && rewardedVideoAd.isLoaded()
                && isShowApp
                && isForegroundUser) {

            if(rewardedStateObserver != null)
                rewardedStateObserver.hideRewardedLoadingProgress();

            Logger.INSTANCE.print("TAG_TEST", "show " + AFDataManager.Companion.getInstance().getSessionStatus().getStatus().name());
            rewardedCallback.visibility(true);
            rewardedVideoAd.show();
            AFEvents.Ads.Rewarded.INSTANCE.show();
        }
    }

    private LifecycleObserver observer = new LifecycleObserver() {

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        void onResume() {
            Logger.INSTANCE.print("TAG_TEST", "onMoveToForeground Activity");
            isForegroundUser = true;
            if (rewardedVideoAd != null)
                rewardedVideoAd.resume(rewardedVideoContext);
            if (rewardedStateObserver != null) {
                // Every resume, including the return from a full-screen ad, is reported to the
                // state observer through rewardedClosed.
                rewardedStateObserver.rewardedClosed();
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        void onPause() {
            Logger.INSTANCE.print("TAG_TEST", "onMoveToBackground Activity");
            if (rewardedVideoAd != null)
                rewardedVideoAd.pause(rewardedVideoContext);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy() {
            // Releases the ad for that activity; the field keeps the instance until the next load
            // replaces it.
            if (rewardedVideoAd != null)
                rewardedVideoAd.destroy(rewardedVideoContext);
        }
    };
}
