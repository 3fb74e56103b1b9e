/*
 * Acts as the proxy type for AFProductIdConfiguration. Each instance carries its own ProxyState,
 * and each static method forwards one operation for this model to the Realm instance or to Realm's
 * static helpers. The methods add the model class and, for the inserts, a fixed update flag, and
 * they hold no state between calls. AFProductIdConfiguration is written as a literal name both
 * where the column info is built and where the expected schema is built.
 */
package io.realm;

import android.util.JsonReader;

import com.obriria.db.entity.AFProductIdConfiguration;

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
 * Proxy of {@link AFProductIdConfiguration} in the form the Realm processor generates: its objects are the stored AFProductIdConfiguration rows of the
 * Realm stand-in (stubs/io/realm), and its static members do the work the mediator hands on for AFProductIdConfiguration.
 */
public class com_obriria_db_entity_AFProductIdConfigurationRealmProxy extends AFProductIdConfiguration implements RealmObjectProxy {

    /**
     * Takes its table name from the literal passed to super, which matches the name in
     * getExpectedObjectSchemaInfo. Both have to change together if the model is renamed.
     */
    static final class AFProductIdConfigurationColumnInfo extends ColumnInfo {
        AFProductIdConfigurationColumnInfo(OsSchemaInfo schemaInfo) {
            super("AFProductIdConfiguration", schemaInfo);
        }
    }

    /**
     * One ProxyState per proxy object, fixed at construction because the field is final.
     * realmGet$proxyState never returns a different one.
     */
    private final ProxyState proxyState = new ProxyState();

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("AFProductIdConfiguration", AFProductIdConfiguration.class);
    }

    public static AFProductIdConfigurationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AFProductIdConfigurationColumnInfo(schemaInfo);
    }

    public static AFProductIdConfiguration copyOrUpdate(Realm realm, AFProductIdConfigurationColumnInfo columnInfo, AFProductIdConfiguration object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdate(columnInfo, object, update, cache);
    }

    /**
     * The flag is the only difference in this group: insert passes false and insertOrUpdate passes
     * true. A single object returns the long from Realm.insert, while an iterator returns nothing.
     */
    public static long insert(Realm realm, AFProductIdConfiguration object, Map<RealmModel, Long> cache) {
        return realm.insert(AFProductIdConfiguration.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insert(AFProductIdConfiguration.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, AFProductIdConfiguration object, Map<RealmModel, Long> cache) {
        return realm.insert(AFProductIdConfiguration.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insert(AFProductIdConfiguration.class, objects, true, cache);
    }

    /**
     * The update flag reaches Realm.createFromJson only through the JSONObject form, and the
     * stream form has none.
     */
    public static AFProductIdConfiguration createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createFromJson(AFProductIdConfiguration.class, json, update);
    }

    public static AFProductIdConfiguration createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createFromJson(AFProductIdConfiguration.class, reader);
    }

    /**
     * Depth bounds and the cache pass through untouched, so stopping at maxDepth is left to
     * Realm.detachedCopy.
     */
    public static AFProductIdConfiguration createDetachedCopy(AFProductIdConfiguration realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return Realm.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
