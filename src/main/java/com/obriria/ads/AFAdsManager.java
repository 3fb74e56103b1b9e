/*
 * Coordinates the app's ads as a lazily created singleton. It keeps the ads configuration in the
 * repository, and on the next banner, interstitial or rewarded request it rebuilds the Google
 * Mobile Ads and MoPub SDKs and the banner, interstitial and rewarded managers whose ids changed.
 * Each request stores the calling activity, applies any pending update, then delegates to the
 * matching manager or answers the callback with DISABLE or DELAYED. The managers share one
 * delegate that reads the current activity, the stored configuration and the subscription state
 * from here. setConfiguration must run before any manager can be built, because updates apply only
 * while its pending flag is set.
 */
package com.obriria.ads;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AppCompatActivity;

import com.obriria.ads.banner.AFBannerManager;
import com.obriria.ads.banner.BannerUtils;
import com.obriria.ads.interstitial.AFInterstitialCallback;
import com.obriria.ads.interstitial.AFInterstitialManager;
import com.obriria.ads.interstitial.AFInterstitialStatus;
import com.obriria.ads.rewarded.AFRewardedCallback;
import com.obriria.ads.rewarded.AFRewardedManager;
import com.obriria.ads.rewarded.AFRewardedStatus;
import com.obriria.ads.rewarded.AFRewardedVisibilityCallback;
import com.obriria.billing.AFStoreManager;
import com.obriria.db.entity.AFAdsManagerConfiguration;
import com.obriria.db.repository.AFRealmDatabase;
import com.obriria.db.repository.AdsRepository;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;

import java.util.Objects;

public class AFAdsManager {
    /**
     * Delegate shared by every manager; each call reads live state, so managers see the activity
     * most recently set by a request method and the configuration currently stored; premium is the
     * store's subscription flag, which may be null.
     */
    private final AFAdsStatusDelegate ads = new AFAdsStatusDelegate() {
        @Override public AdRequest getRequest() {
            return new AdRequest.Builder().build();
        }

        @Override public Boolean isPremium() {
            return AFStoreManager.INSTANCE.getActualIsSubs();
        }

        @Override public AFAdsManagerConfiguration getConfiguration() {
            return repository.getAdsConfiguration();
        }

        @Override public Activity getActivity() {
            return activity;
        }
    };

    private static AFAdsManager instance;
    private AppCompatActivity activity;
    private AdsRepository repository;
    /**
     * Set by setConfiguration(…, true) and not cleared here; while it is true, updateConfiguration
     * rebuilds every enabled SDK and manager even when their ids are unchanged.
     */
    private boolean isFirstConnected;
    /**
     * Pending-update flag, set by setConfiguration and consumed by the next updateConfiguration
     * that has both an activity and a stored configuration.
     */
    private boolean isUpdate;
    private AFBannerManager bannerManager;
    private AFInterstitialManager interstitialManager;
    private AFRewardedManager rewardedManager;
    /**
     * True while the rewarded manager reports its ad visible; interstitial requests are not passed
     * to the manager meanwhile.
     */
    private boolean isVisibleRewarded = false;
    /**
     * The setters keep at most one of these two non-null; they are applied only when a banner
     * manager is rebuilt.
     */
    private Integer mBannerBackgroundColor;
    private Drawable mBannerBackgroundDrawable;
    /** The ids of the last update, which the SDKs and managers were set up with. */
    private String lastAdAppId, lastAdBanner, lastAdInterstitial, lastAdRewardedVideo, lastAdMoPub;
    private AFRewardedVisibilityCallback rewardedCallback = isVisibleRewarded -> {
        this.isVisibleRewarded = isVisibleRewarded;
    };

    private AFAdsManager() {
        repository = AFRealmDatabase.getInstance().getAdsRepository();
    }

    public synchronized static AFAdsManager getInstance() {
        if (instance == null) {
            instance = new AFAdsManager();
        }
        return instance;
    }

    /**
     * Saves the default only when nothing is stored yet, so an existing saved configuration is
     * never overwritten.
     */
    public void setDefaultAdsConfiguration(AFAdsManagerConfiguration config) {
        AFAdsManagerConfiguration repositoryConfig = repository.getAdsConfiguration();

        if (repositoryConfig == null) {
            repository.saveAd(config, null);
        }
    }

    public void setConfiguration(boolean isFirstConnected) {
        setConfiguration(ads.getConfiguration(), isFirstConnected);
    }

    /**
     * Applies nothing itself: the flags are read by updateConfiguration on the next request. A
     * null config keeps the stored one, and passing false never clears an earlier true.
     */
    public void setConfiguration(AFAdsManagerConfiguration config, boolean isFirstConnected) {
        this.isUpdate = true;

        if (isFirstConnected) {
            this.isFirstConnected = true;
        }

        if (config != null) {
            repository.saveAd(config, null);
        }
    }

    /**
     * Returns without consuming the flag when there is no activity or stored configuration yet, so
     * a later request retries. For premium users the flag is consumed, nothing is set up and the
     * last ids stay unchanged.
     */
    private void updateConfiguration() {
        AFAdsManagerConfiguration config = ads.getConfiguration();

        if (!isUpdate || this.activity == null || config == null) {
            return;
        }

        isUpdate = false;

        Boolean isSubs = AFStoreManager.INSTANCE.getActualIsSubs();

        if (isSubs == null || !isSubs) {
            // Ids are compared with those of the last update. A manager or SDK is re-initialized only
            // when its id changed, or on first connection.
            repository.saveAd(config, null);

            String currentAdAppId = config.getDeviceApplicationId(activity);
            String currentAdBanner = config.getDeviceBannerId(activity);
            String currentAdInterstitial = config.getDeviceInterstitialId(activity);
            String currentAdRewardedVideo = config.getDeviceRewardedVideoId(activity);
            String currentAdMoPub = config.getDeviceMoPubAdUnitAd(activity);

            // The current id is non-null here, so plain equals copes with a null last id: the
            // first update with id x and last null initializes, and x again next time is skipped
            // unless first-connected.
            if (currentAdAppId != null && (isFirstConnected || !currentAdAppId.equals(lastAdAppId))) {
                MobileAds.initialize(activity, config.getDeviceApplicationId(activity));
            }

            if (currentAdMoPub != null && (isFirstConnected || !currentAdMoPub.equals(lastAdMoPub))) {
                SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(currentAdMoPub).build();
                MoPub.initializeSdk(activity, sdkConfiguration, null);
            }

            // Banner
            if (getAdsStatus().isBannerEnabled(activity) && (isFirstConnected || !Objects.equals(currentAdBanner, lastAdBanner))) {
                if (bannerManager != null) {
                    bannerManager.clear();
                }

                bannerManager = new AFBannerManager(ads);

                if (mBannerBackgroundColor != null) {
                    bannerManager.initBannerBackground(mBannerBackgroundColor);
                } else if (mBannerBackgroundDrawable != null) {
                    bannerManager.initBannerBackground(mBannerBackgroundDrawable);
                }
            }

            // Interstitial
            if (getAdsStatus().isInterstitialEnabled(activity) && (isFirstConnected || !Objects.equals(currentAdInterstitial, lastAdInterstitial))) {
                interstitialManager = new AFInterstitialManager(ads);
            }

            // Rewarded
            if (getAdsStatus().isRewardedEnabled(activity) && (isFirstConnected || !Objects.equals(currentAdRewardedVideo, lastAdRewardedVideo))) {
                rewardedManager = new AFRewardedManager(ads);
            }

            // Ids are recorded even for disabled types, so enabling one later with an unchanged id
            // does not build its manager unless first-connected.
            lastAdAppId = currentAdAppId;
            lastAdBanner = currentAdBanner;
            lastAdInterstitial = currentAdInterstitial;
            lastAdRewardedVideo = currentAdRewardedVideo;
            lastAdMoPub = currentAdMoPub;
        }
    }

    public void setBannerBackground(int color) {
        mBannerBackgroundColor = color;
        mBannerBackgroundDrawable = null;
    }

    public void setBannerBackground(Drawable drawable) {
        mBannerBackgroundDrawable = drawable;
        mBannerBackgroundColor = null;
    }

    /**
     * Setting the activity, the update and the banner request all happen inside the block handed
     * to BannerUtils.sleep(100L, …); the null return satisfies the block's return type.
     */
    public void requestBanner(AppCompatActivity activity) {
        BannerUtils.INSTANCE.sleep(100L, () -> {
            this.activity = activity;
            updateConfiguration();

            if (bannerManager != null) {
                bannerManager.requestBanner(this.activity);
            }
            return null;
        });
    }

    public void removeBanner(AppCompatActivity activity) {
        this.activity = activity;
        updateConfiguration();

        if (bannerManager != null) {
            bannerManager.removeBanner(activity);
        }
    }

    public void requestInterstitial(AppCompatActivity activity, String action) {
        requestInterstitial(activity, action, null);
    }

    /**
     * With a manager and no visible rewarded ad, the manager decides. Otherwise subscription false
     * gives DISABLE, while true or null gives DELAYED. For example, manager present, rewarded
     * showing and isSubs false gives DISABLE.
     */
    public void requestInterstitial(AppCompatActivity activity, String action, AFInterstitialCallback callback) {
        this.activity = activity;
        updateConfiguration();

        Boolean isSubs = this.ads.isPremium();

        if (interstitialManager != null && !isVisibleRewarded) {
            interstitialManager.requestInterstitial(action, callback);
        } else if (isSubs != null && !isSubs) {
            if (callback != null) {
                callback.result(AFInterstitialStatus.DISABLE);
            }
        } else {
            if (callback != null) {
                callback.result(AFInterstitialStatus.DELAYED);
            }
        }
    }

    /**
     * Same fallback as interstitials, without the visibility check; the callback must be non-null
     * because the fallback branches call it unguarded.
     */
    public void requestRewarded(AppCompatActivity activity, AFRewardedCallback callback) {
        this.activity = activity;
        updateConfiguration();

        Boolean isSubs = this.ads.isPremium();

        if (rewardedManager != null) {
            rewardedManager.loadRewardedVideoAd(this.activity, callback, rewardedCallback);
        } else if (isSubs != null && !isSubs) {
            callback.result(AFRewardedStatus.DISABLE);
        } else {
            callback.result(AFRewardedStatus.DELAYED);
        }
    }

    /**
     * Returns the stored configuration through its AFAdsStatus view; this is null when nothing has
     * been saved.
     */
    public AFAdsStatus getAdsStatus() {
        return repository.getAdsConfiguration();
    }

    public void onUserLeaveHint() {
        if (rewardedManager != null) {
            rewardedManager.onUserLeaveHint();
        }
    }

    public void onMoveToForeground() {
        if (rewardedManager != null) {
            rewardedManager.onAppMovedToForegroundAfterAd();
        }
    }

    public void onMoveToBackground() {

    }
}
