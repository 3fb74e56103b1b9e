/*
 * Gives AFAdsManagerConfiguration a proxy type whose instances each hold a ProxyState and whose
 * static methods pass the per-class work for this model on to Realm. No method keeps state of its
 * own between calls. Each one adds the model class, plus a fixed update flag for the inserts, and
 * returns what Realm returns. The schema info and the column info are both keyed by the literal
 * name AFAdsManagerConfiguration.
 */
package io.realm;

import android.util.JsonReader;

import com.obriria.db.entity.AFAdsManagerConfiguration;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy of {@link AFAdsManagerConfiguration} in the form the Realm processor generates: its objects are the stored AFAdsManagerConfiguration rows of the
 * Realm stand-in (stubs/io/realm), and its static members do the work the mediator hands on for AFAdsManagerConfiguration.
 */
public class com_obriria_db_entity_AFAdsManagerConfigurationRealmProxy extends AFAdsManagerConfiguration implements RealmObjectProxy {

    /**
     * Built from the schema under the same literal name that getExpectedObjectSchemaInfo uses, so
     * renaming one without the other would give the schema and the column info different names.
     */
    static final class AFAdsManagerConfigurationColumnInfo extends ColumnInfo {
        AFAdsManagerConfigurationColumnInfo(OsSchemaInfo schemaInfo) {
            super("AFAdsManagerConfiguration", schemaInfo);
        }
    }

    /**
     * Final and created with the object, so realmGet$proxyState returns one ProxyState for the
     * object's whole life.
     */
    private final ProxyState proxyState = new ProxyState();

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("AFAdsManagerConfiguration", AFAdsManagerConfiguration.class);
    }

    public static AFAdsManagerConfigurationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AFAdsManagerConfigurationColumnInfo(schemaInfo);
    }

    public static AFAdsManagerConfiguration copyOrUpdate(Realm realm, AFAdsManagerConfigurationColumnInfo columnInfo, AFAdsManagerConfiguration object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdate(columnInfo, object, update, cache);
    }

    /**
     * insert passes false and insertOrUpdate passes true. Apart from that flag, the single-object
     * and iterator forms all reach Realm.insert the same way, with AFAdsManagerConfiguration.class
     * added.
     */
    public static long insert(Realm realm, AFAdsManagerConfiguration object, Map<RealmModel, Long> cache) {
        return realm.insert(AFAdsManagerConfiguration.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insert(AFAdsManagerConfiguration.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, AFAdsManagerConfiguration object, Map<RealmModel, Long> cache) {
        return realm.insert(AFAdsManagerConfiguration.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insert(AFAdsManagerConfiguration.class, objects, true, cache);
    }

    /**
     * Both JSON entry points name the model class for Realm.createFromJson, and only the
     * JSONObject form carries the update flag.
     */
    public static AFAdsManagerConfiguration createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createFromJson(AFAdsManagerConfiguration.class, json, update);
    }

    public static AFAdsManagerConfiguration createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createFromJson(AFAdsManagerConfiguration.class, reader);
    }

    /**
     * currentDepth, maxDepth and cache go on unchanged, so Realm.detachedCopy alone decides where
     * copying stops.
     */
    public static AFAdsManagerConfiguration createDetachedCopy(AFAdsManagerConfiguration realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return Realm.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
