/*
 * Registers itself with the activity's lifecycle when constructed and leaves it again in
 * removeObserver. startLoading adds a progress bar to the activity's content view and starts the
 * timeout. From then on, the ad's listener calls and the activity's resume and pause set a few
 * flags, and each status goes through report, which sends nothing once isFinished is set.
 */
package com.obriria.ads.rewarded;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.obriria.ads.AFAdsStatusDelegate;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Follows one rewarded request: turns the ad's listener calls into AFRewardedStatus for the
 * callback and shows a progress over the activity while the ad loads. A load that has not ended
 * within LOADING_TIMEOUT ms while the activity is in front ends with FINISH_TIMER; later ad calls of
 * that request are then ignored. CLOSED is reported once per shown ad, from the ad or from the
 * return to the app, whichever comes first. Showing the ad and its visibility are AFRewardedManager's.
 */
public class AFRewardedStateObserver implements RewardedVideoAdListener, LifecycleObserver {

    private static final long LOADING_TIMEOUT = 10000L;

    private final AppCompatActivity activity;
    private final AFRewardedCallback callback;
    private ProgressBar progress;
    private boolean isLoading = false;
    private boolean isTimerFinished = false;
    private boolean isResumed = true;
    private boolean isShown = false;
    private boolean isFinished = false;

    AFRewardedStateObserver(AppCompatActivity activity,
                            AFAdsStatusDelegate ads,
                            AFRewardedCallback callback,
                            AFRewardedVisibilityCallback visibilityCallback) {
        this.activity = activity;
        this.callback = callback;
        activity.getLifecycle().addObserver(this);
    }

    void startLoading() {
        isLoading = true;
        progress = new ProgressBar(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(progress, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The task only marks the timer as ended; the finish also needs a load still running and
        // the activity resumed, which finishTimerIfDue checks.
        new RewardedUtils().delay(LOADING_TIMEOUT, () -> {
            isTimerFinished = true;
            finishTimerIfDue();
            return null;
        });
    }

    void removeObserver() {
        isFinished = true;
        hideRewardedLoadingProgress();
        activity.getLifecycle().removeObserver(this);
    }

    void hideRewardedLoadingProgress() {
        isLoading = false;
        // Calling this again does nothing: a progress never created, or already removed, has no
        // parent and is skipped.
        if (progress != null && progress.getParent() != null) {
            ((ViewGroup) progress.getParent()).removeView(progress);
        }
    }

    void rewardedClosed() {
        if (isShown) {
            // The flag is cleared before reporting, so whichever comes second of the ad's close
            // and the return to the app finds it false and reports nothing.
            isShown = false;
            report(AFRewardedStatus.CLOSED);
        }
    }

    void onAppMovedToForegroundAfterAd() {
        rewardedClosed();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        isResumed = true;
        // A timeout that ended while paused finishes here: paused at 4 s, timer ends at 10 s,
        // resumed at 12 s gives FINISH_TIMER at 12 s if the ad has still not loaded.
        finishTimerIfDue();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        isResumed = false;
    }

    private void finishTimerIfDue() {
        // isLoading is cleared by a load or a load failure, so a timer that ends after either does
        // nothing.
        if (isTimerFinished && isLoading && isResumed && !isFinished) {
            hideRewardedLoadingProgress();
            report(AFRewardedStatus.FINISH_TIMER);
            // Set only after reporting, since report would drop FINISH_TIMER if isFinished were
            // already true.
            isFinished = true;
        }
    }

    private void report(AFRewardedStatus status) {
        if (!isFinished) {
            callback.result(status);
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Clearing isLoading keeps a later timeout from reporting FINISH_TIMER.
        isLoading = false;
        report(AFRewardedStatus.SUCCESS_LOADED);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        isShown = true;
        report(AFRewardedStatus.SHOW);
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        rewardedClosed();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        report(AFRewardedStatus.REWARDED);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        report(AFRewardedStatus.LEFT_APPLICATION);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // Error codes other than network error and no fill all report INTERNAL_ERROR; hiding the
        // progress also clears isLoading, so the timeout stays quiet.
        hideRewardedLoadingProgress();
        if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
            report(AFRewardedStatus.NETWORK_ERROR);
        } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
            report(AFRewardedStatus.NO_FILL);
        } else {
            report(AFRewardedStatus.INTERNAL_ERROR);
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
