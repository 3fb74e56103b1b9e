/*
 * Makes the proxy class for AFRatingSpotConfiguration. Its objects each own a ProxyState, and its
 * static methods turn per-class requests into calls on Realm, adding
 * AFRatingSpotConfiguration.class and, for inserts, a fixed update flag. None of the methods
 * stores anything between calls, and each returns Realm's result as is. The name
 * AFRatingSpotConfiguration appears as a literal in both the column info and the expected schema
 * info.
 */
package io.realm;

import android.util.JsonReader;

import com.obriria.db.entity.AFRatingSpotConfiguration;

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
 * Proxy of {@link AFRatingSpotConfiguration} in the form the Realm processor generates: its objects are the stored AFRatingSpotConfiguration rows of the
 * Realm stand-in (stubs/io/realm), and its static members do the work the mediator hands on for AFRatingSpotConfiguration.
 */
public class com_obriria_db_entity_AFRatingSpotConfigurationRealmProxy extends AFRatingSpotConfiguration implements RealmObjectProxy {

    /**
     * Registers under the literal name AFRatingSpotConfiguration, the same string
     * getExpectedObjectSchemaInfo gives, so these two names have to stay equal.
     */
    static final class AFRatingSpotConfigurationColumnInfo extends ColumnInfo {
        AFRatingSpotConfigurationColumnInfo(OsSchemaInfo schemaInfo) {
            super("AFRatingSpotConfiguration", schemaInfo);
        }
    }

    /**
     * Assigned once at construction and final, so every realmGet$proxyState call on one object
     * sees the same ProxyState.
     */
    private final ProxyState proxyState = new ProxyState();

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("AFRatingSpotConfiguration", AFRatingSpotConfiguration.class);
    }

    public static AFRatingSpotConfigurationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AFRatingSpotConfigurationColumnInfo(schemaInfo);
    }

    public static AFRatingSpotConfiguration copyOrUpdate(Realm realm, AFRatingSpotConfigurationColumnInfo columnInfo, AFRatingSpotConfiguration object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdate(columnInfo, object, update, cache);
    }

    /**
     * The flag picks the mode: false here and in the iterator insert, true in both insertOrUpdate
     * forms. The call is otherwise the same Realm.insert with the model class.
     */
    public static long insert(Realm realm, AFRatingSpotConfiguration object, Map<RealmModel, Long> cache) {
        return realm.insert(AFRatingSpotConfiguration.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insert(AFRatingSpotConfiguration.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, AFRatingSpotConfiguration object, Map<RealmModel, Long> cache) {
        return realm.insert(AFRatingSpotConfiguration.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insert(AFRatingSpotConfiguration.class, objects, true, cache);
    }

    /**
     * Only this JSONObject form forwards update to Realm.createFromJson, and the JsonReader form
     * below has no flag.
     */
    public static AFRatingSpotConfiguration createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createFromJson(AFRatingSpotConfiguration.class, json, update);
    }

    public static AFRatingSpotConfiguration createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createFromJson(AFRatingSpotConfiguration.class, reader);
    }

    /**
     * The depth counters and the cache are handed to Realm.detachedCopy as received, and the
     * method adds no limit of its own.
     */
    public static AFRatingSpotConfiguration createDetachedCopy(AFRatingSpotConfiguration realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return Realm.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
