/*
 * Lazily creates one shared holder that opens a Realm file with a fixed configuration and builds
 * every repository around that same Realm. getInstance creates it on the first call and returns
 * the same object afterwards, so all repositories read and write through one Realm instance.
 * Realm.getInstance binds that instance to the thread that makes the first call.
 */
package com.obriria.db.repository;

import com.obriria.db.WeightRepository;
import com.obriria.db.library.LibraryModule;
import com.obriria.db.migration.AFRealmMigrations;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class AFRealmDatabase {
    private static AFRealmDatabase instance;
    public Realm realm;


    private ProductRepository productRepository;
    private JournalRepository journalRepository;
    private AdsRepository adsRepository;
    private RatingRepository ratingRepository;
    private UserRepositoryImpl userRepository;
    private WeightRepository weightRepository;

    private AFRealmDatabase() {
        // Schema version 2 together with AFRealmMigrations lets a file at a lower version be
        // upgraded on open, and only LibraryModule classes form the schema. Allowing UI-thread
        // writes lets the repositories' synchronous executeTransaction calls run on that thread;
        // without it Realm throws there.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("AFManager.realm")
                .modules(new LibraryModule())
                .migration(new AFRealmMigrations())
                .schemaVersion(2)
                .allowWritesOnUiThread(true)
                .build();

        realm = Realm.getInstance(config);

        // Each repository receives the same Realm reference, so a write made through one
        // repository is visible to queries in the others.
        productRepository = new ProductRepository(realm);
        journalRepository = new JournalRepository(realm);
        adsRepository = new AdsRepository(realm);
        ratingRepository = new RatingRepository(realm);
        userRepository = new UserRepositoryImpl(realm);
        weightRepository = new WeightRepositoryImpl(realm);
    }

    public static AFRealmDatabase getInstance() {
        if (instance == null) {
            instance = new AFRealmDatabase();
        }
        return instance;
    }

    public ProductRepository getProductRepository() {
        return productRepository;
    }

    public JournalRepository getJournalRepository() {
        return journalRepository;
    }

    public AdsRepository getAdsRepository() {
        return adsRepository;
    }

    public RatingRepository getRatingRepository() {
        return ratingRepository;
    }

    public UserRepositoryImpl getUserRepository() {
        return userRepository;
    }

    public WeightRepository getWeightRepository() {
        return weightRepository;
    }
}
