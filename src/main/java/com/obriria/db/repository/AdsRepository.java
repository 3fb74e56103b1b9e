/*
 * Keeps the ads configuration record and its actions in the shared Realm and updates its
 * interstitial counters. saveAd writes a new configuration but keeps the stored last-show date and
 * per-session interstitial count, then attaches a listener to the stored record. Each other writer
 * runs one transaction that loads the first stored configuration, changes one field and writes it
 * back. When no configuration is stored, those writers do nothing.
 */
package com.obriria.db.repository;

import com.obriria.db.entity.AFAdsManagerConfiguration;
import com.obriria.db.entity.Action;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmResults;

public class AdsRepository {

    private Realm realm;

    public AdsRepository(Realm realm) {
        this.realm = realm;
    }

    public void saveAd(AFAdsManagerConfiguration config, RealmChangeListener<AFAdsManagerConfiguration> listener) {
        // A null config is ignored, so no listener is attached either.
        if (config == null) {
            return;
        }

        realm.executeTransaction(realm -> {

            RealmList<Action> actionsConfig = config.getActions();
            // A non-null actions list is upserted and leaves stored actions that are absent from
            // it; a null list deletes every stored Action, so saving a configuration without
            // actions clears those from earlier saves.
            if (actionsConfig != null) {
                realm.insertOrUpdate(actionsConfig);
            } else {
                RealmResults<Action> actionRealmResults = realm.where(Action.class).findAll();
                actionRealmResults.deleteAllFromRealm();
            }
        });

        realm.executeTransaction(realm -> {
            // When a configuration is already stored, syncDataIsNull is called on the incoming
            // config with it. The stored show date and session count are then copied onto the
            // incoming config, so the upsert below keeps those counters instead of taking the
            // incoming values.
            AFAdsManagerConfiguration adsConfig = realm.where(AFAdsManagerConfiguration.class).findFirst();
            if (adsConfig != null) {
                config.syncDataIsNull(adsConfig);
                config.setInterstitialsLastShowDate(adsConfig.getInterstitialsLastShowDate());
                config.setCurrentInterstitialCountPerSession(adsConfig.getCurrentInterstitialCountPerSession());
            }
            realm.insertOrUpdate(config);
        });

        // Queried after both transactions, so the listener goes on the stored managed record
        // rather than the unmanaged input; nothing is attached unless both a stored record and a
        // listener exist.
        AFAdsManagerConfiguration adsConfig = realm.where(AFAdsManagerConfiguration.class).findFirst();
        if (adsConfig != null && listener != null) {
            adsConfig.addChangeListener(listener);
        }
    }

    public void setInterstitialsLastShowDate(long newDate) {
        realm.executeTransaction(realm -> {
            AFAdsManagerConfiguration adsConfig = realm.where(AFAdsManagerConfiguration.class).findFirst();
            if (adsConfig != null) {
                adsConfig.setInterstitialsLastShowDate(newDate);
                realm.insertOrUpdate(adsConfig);
            }
        });
    }

    public void incrementCurrentInterstitialCountPerSession() {
        realm.executeTransaction(realm -> {
            AFAdsManagerConfiguration afAdsManagerConfiguration = realm.where(AFAdsManagerConfiguration.class).findFirst();
            if (afAdsManagerConfiguration != null) {
                // The count is changed on the managed record inside the write transaction, so the
                // read and the increment are committed together.
                afAdsManagerConfiguration.incrementCurrentInterstitialCountPerSession();
                realm.insertOrUpdate(afAdsManagerConfiguration);
            }
        });
    }

    public AFAdsManagerConfiguration getAdsConfiguration() {
        // Returns null when no configuration has been saved yet.
        return realm.where(AFAdsManagerConfiguration.class).findFirst();
    }

    public void resetInterstitialPerSession() {
        realm.executeTransaction(realm -> {
            AFAdsManagerConfiguration afAdsManagerConfiguration = realm.where(AFAdsManagerConfiguration.class).findFirst();
            if (afAdsManagerConfiguration != null) {
                afAdsManagerConfiguration.resetCurrentInterstitialCountPerSession();
                realm.insertOrUpdate(afAdsManagerConfiguration);
            }
        });
    }



}
