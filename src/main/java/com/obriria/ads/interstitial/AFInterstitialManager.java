/*
 * Wraps one Google Mobile Ads interstitial: it loads the ad on construction, decides on each
 * request whether the stored configuration allows a show, then shows the ad or reports why not,
 * and reloads after a close. Listener events go to the callback from the latest request and to
 * analytics, sharing the timing saver time. Configuration and premium state come through the
 * delegate, and after a show the show date and per-session count are written back to the
 * repository.
 */
package com.obriria.ads.interstitial;

import com.obriria.ads.AFAdsActionTimeSaver;
import com.obriria.ads.AFAdsStatusDelegate;
import com.obriria.analytics.AFEvents;
import com.obriria.data.AFDataManager;
import com.obriria.data.AFSessionStatus;
import com.obriria.db.entity.AFAdsManagerConfiguration;
import com.obriria.db.entity.Action;
import com.obriria.db.repository.AFRealmDatabase;
import com.obriria.db.repository.AdsRepository;
import com.obriria.log.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AFInterstitialManager {
    private AFAdsStatusDelegate ads;
    private InterstitialAd interstitialAd;
    private AFInterstitialCallback callback;
    private AFAdsActionTimeSaver time = new AFAdsActionTimeSaver();

    /**
     * Events go to the callback stored by the latest requestInterstitial, so a later request
     * redirects them; the adapter name and the timing saver feed analytics.
     */
    private AdListener listener = new AdListener() {
        @Override public void onAdClosed() {
            if (callback != null) {
                callback.result(AFInterstitialStatus.CLOSED);
            }

            // Reloads right after a close so the next request can find a loaded ad.
            loadInterstitialAd(ads.getConfiguration().getDeviceInterstitialId(ads.getActivity()));
        }

        @Override public void onAdLoaded() {
            AFEvents.Ads.Interstitial.INSTANCE.logLoadedEvent(interstitialAd.getMediationAdapterClassName(), time);
        }

        @Override public void onAdLeftApplication() {
            AFEvents.Ads.INSTANCE.logClickEvent(AFEvents.Ads.AdsType.INTERSTITIAL, interstitialAd.getMediationAdapterClassName(), null);
        }

        @Override public void onAdOpened() {
            if (callback != null) {
                callback.result(AFInterstitialStatus.OPENED);
            }

            String adapterName = interstitialAd.getMediationAdapterClassName();
            AFEvents.Ads.INSTANCE.logImpressionEvent(AFEvents.Ads.AdsType.INTERSTITIAL, adapterName, time);
        }

        // No-fill and network codes map to their own statuses; every other code becomes
        // INTERNAL_ERROR.
        @Override public void onAdFailedToLoad(int errCode) {
            if (callback != null) {
                if (errCode == AdRequest.ERROR_CODE_NO_FILL) {
                    callback.result(AFInterstitialStatus.NO_FILL);
                } else if (errCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                    callback.result(AFInterstitialStatus.NETWORK_ERROR);
                } else {
                    callback.result(AFInterstitialStatus.INTERNAL_ERROR);
                }
            }

            String adapterName = interstitialAd.getMediationAdapterClassName();
            AFEvents.Ads.INSTANCE.logFailedEvent(AFEvents.Ads.AdsType.INTERSTITIAL, adapterName, errCode, time);
        }
    };

    public AFInterstitialManager(AFAdsStatusDelegate ads) {
        this.ads = ads;
        loadInterstitialAd(ads.getConfiguration().getDeviceInterstitialId(ads.getActivity()));
    }

    /**
     * A new ad object is built only when none exists or the unit id changed. A load already in
     * flight is never restarted, so repeated calls add no duplicate requests.
     */
    private void loadInterstitialAd(String unitId) {
        if (interstitialAd == null || !interstitialAd.getAdUnitId().equals(unitId)) {
            interstitialAd = new InterstitialAd(ads.getActivity());
            interstitialAd.setAdUnitId(unitId);
            interstitialAd.setAdListener(listener);
        }

        if (!interstitialAd.isLoading()) {
            AFEvents.Ads.INSTANCE.logRequestEvent(AFEvents.Ads.AdsType.INTERSTITIAL, time);
            interstitialAd.loadAd(ads.getRequest());
        }
    }

    public void requestInterstitial(String action, AFInterstitialCallback callback) {
        Boolean isSubs = this.ads.isPremium();
        boolean delayState = false;
        boolean coundPassed = false;
        boolean actionState = false;
        this.callback = callback;
        AFAdsManagerConfiguration config = ads.getConfiguration();

        if (interstitialAd == null) {
            if (this.callback != null) {
                this.callback.result(AFInterstitialStatus.DISABLE);
            }
            return;
        }

        // Seconds since the last show, truncated. The check is strict: with a 60-second delay, 60
        // s blocks and 61 s passes.
        long timeNext = (System.currentTimeMillis() - config.getInterstitialsLastShowDate()) / 1000;
        int intervalMax = config.getInterstitialsCountPerSession();
        int interval = config.getCurrentInterstitialCountPerSession();
        long interstitialsDelay = config.getInterstitialsDelay();

        if (timeNext > interstitialsDelay) {
            delayState = true;
        }

        // The per-session cap is also strict: with a cap of 3, two shown allows a show and three
        // shown blocks it.
        if (intervalMax > interval) {
            coundPassed = true;
        }

        // The action must be configured and enabled; an unknown action blocks the show.
        Action interstitialsAction = config.containsAction(action);
        if (interstitialsAction != null && interstitialsAction.isEnabled()) {
            actionState = true;
        }

        // Premium true, or any failed check, reports DELAYED; a null premium status does not block
        // here.
        if ((isSubs != null && isSubs) || !(delayState && coundPassed && actionState)) {
            if (this.callback != null) {
                this.callback.result(AFInterstitialStatus.DELAYED);
            }
            Logger.INSTANCE.logAd("Interstitial aborted by interstitial count per session or interstitial delay or premium");
            return;
        }

        // WILL_SHOW is sent before show. In a background session the show is skipped, yet the show
        // date and session count are still recorded.
        if (interstitialAd.isLoaded()) {
            time.setShowRequest(System.currentTimeMillis());

            if (this.callback != null) {
                this.callback.result(AFInterstitialStatus.WILL_SHOW);
            }

            if (AFDataManager.Companion.getInstance().getSessionStatus().getStatus() != AFSessionStatus.Status.BACKGROUND) {
                interstitialAd.show();
            }

            AdsRepository repository = AFRealmDatabase.getInstance().getAdsRepository();
            repository.setInterstitialsLastShowDate(System.currentTimeMillis());
            repository.incrementCurrentInterstitialCountPerSession();
        } else {
            // A new load starts for the next request, unless one is in flight.
            if (this.callback != null) {
                this.callback.result(AFInterstitialStatus.NO_LOADED);
            }

            AFEvents.Ads.Interstitial.INSTANCE.logNeedEvent(time, false);
            loadInterstitialAd(config.getDeviceInterstitialId(ads.getActivity()));
        }
    }
}
