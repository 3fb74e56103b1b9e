/*
 * Stores the product id configuration rows in the shared Realm and looks product ids up from them.
 * saveProductIds swaps the whole stored set in one transaction. The read methods query the stored
 * rows, either mapping each row to its value or finding the row whose key equals an action name.
 */
package com.obriria.db.repository;

import com.obriria.db.entity.AFProductIdConfiguration;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class ProductRepository {

    private Realm realm;

    public ProductRepository(Realm realm) {
        this.realm = realm;
    }

    /**
     * The listener is registered on the live results before the write, so this transaction's
     * change is delivered to it. The saved list replaces the stored rows, which have no primary key.
     */
    public void saveProductIds(List<AFProductIdConfiguration> list, RealmChangeListener<RealmResults<AFProductIdConfiguration>> onChange) {
        realm.where(AFProductIdConfiguration.class).findAll().addChangeListener(onChange);
        realm.executeTransaction(realm -> {
            realm.where(AFProductIdConfiguration.class).findAll().deleteAllFromRealm();
            realm.insertOrUpdate(list);
        });
    }

    public RealmResults<AFProductIdConfiguration> getAllProducts() {
        return realm.where(AFProductIdConfiguration.class).findAll();
    }

    public List<String> getAllProductIds() {
        List<String> result = new ArrayList<>();
        // Copies each row's value, in result order, into a plain list; the list is empty when
        // nothing is stored.
        for (AFProductIdConfiguration product : getAllProducts()) {
            result.add(product.getValue());
        }
        return result;
    }

    public String getProductIdForAction(String action) {
        String result = null;
        // Matches on the key field, and when several rows share that key only the first is used;
        // null is returned when none matches.
        AFProductIdConfiguration productId = realm.where(AFProductIdConfiguration.class).equalTo("key", action).findFirst();
        if (productId != null) result =  productId.getValue();
        return result;
    }

    public boolean isProductIdConfigurationEmpty() {
        return realm.where(AFProductIdConfiguration.class).findAll().isEmpty();
    }

}
