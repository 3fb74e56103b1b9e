/*
 * Defines the proxy type for WeightRecord. Each instance owns one ProxyState, and each static
 * method forwards a single per-class operation to Realm, adding WeightRecord.class and, for
 * inserts, a fixed update flag. The methods keep nothing between calls and return Realm's result
 * as given. The literal name WeightRecord keys both the column info and the expected schema info.
 */
package io.realm;

import android.util.JsonReader;

import com.obriria.db.entity.WeightRecord;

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
 * Proxy of {@link WeightRecord} in the form the Realm processor generates: its objects are the stored WeightRecord rows of the
 * Realm stand-in (stubs/io/realm), and its static members do the work the mediator hands on for WeightRecord.
 */
public class com_obriria_db_entity_WeightRecordRealmProxy extends WeightRecord implements RealmObjectProxy {

    /**
     * Its name comes from the literal WeightRecord, which getExpectedObjectSchemaInfo repeats, so
     * renaming only one would give the two different names.
     */
    static final class WeightRecordColumnInfo extends ColumnInfo {
        WeightRecordColumnInfo(OsSchemaInfo schemaInfo) {
            super("WeightRecord", schemaInfo);
        }
    }

    /**
     * Final, so the ProxyState made with the object is the only one realmGet$proxyState returns.
     */
    private final ProxyState proxyState = new ProxyState();

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("WeightRecord", WeightRecord.class);
    }

    public static WeightRecordColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new WeightRecordColumnInfo(schemaInfo);
    }

    public static WeightRecord copyOrUpdate(Realm realm, WeightRecordColumnInfo columnInfo, WeightRecord object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdate(columnInfo, object, update, cache);
    }

    /**
     * Both insert forms pass false and both insertOrUpdate forms pass true. Each single-object
     * form returns Realm.insert's long.
     */
    public static long insert(Realm realm, WeightRecord object, Map<RealmModel, Long> cache) {
        return realm.insert(WeightRecord.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insert(WeightRecord.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, WeightRecord object, Map<RealmModel, Long> cache) {
        return realm.insert(WeightRecord.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insert(WeightRecord.class, objects, true, cache);
    }

    /**
     * Of the two JSON paths, only this one carries update to Realm.createFromJson.
     */
    public static WeightRecord createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createFromJson(WeightRecord.class, json, update);
    }

    public static WeightRecord createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createFromJson(WeightRecord.class, reader);
    }

    /**
     * The depth bounds and the cache go to Realm.detachedCopy as given.
     */
    public static WeightRecord createDetachedCopy(WeightRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return Realm.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
