/*
 * Supplies the proxy type for AFUser. Each instance keeps a ProxyState, and each static method
 * forwards one operation on AFUser to Realm, adding the class and, for inserts, a fixed update
 * flag. No state is kept between calls, and both the column info and the schema info use the
 * literal name AFUser.
 */
package io.realm;

import android.util.JsonReader;

import com.obriria.db.entity.AFUser;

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
 * Proxy of {@link AFUser} in the form the Realm processor generates: its objects are the stored AFUser rows of the
 * Realm stand-in (stubs/io/realm), and its static members do the work the mediator hands on for AFUser.
 */
public class com_obriria_db_entity_AFUserRealmProxy extends AFUser implements RealmObjectProxy {

    /**
     * Uses the literal AFUser, matching getExpectedObjectSchemaInfo, so a rename must touch both
     * names.
     */
    static final class AFUserColumnInfo extends ColumnInfo {
        AFUserColumnInfo(OsSchemaInfo schemaInfo) {
            super("AFUser", schemaInfo);
        }
    }

    /**
     * Final and made with the object, so each proxy keeps a single ProxyState.
     */
    private final ProxyState proxyState = new ProxyState();

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("AFUser", AFUser.class);
    }

    public static AFUserColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AFUserColumnInfo(schemaInfo);
    }

    public static AFUser copyOrUpdate(Realm realm, AFUserColumnInfo columnInfo, AFUser object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdate(columnInfo, object, update, cache);
    }

    /**
     * insert sends false and insertOrUpdate sends true. The single and iterator forms otherwise
     * make the same Realm.insert call.
     */
    public static long insert(Realm realm, AFUser object, Map<RealmModel, Long> cache) {
        return realm.insert(AFUser.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insert(AFUser.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, AFUser object, Map<RealmModel, Long> cache) {
        return realm.insert(AFUser.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insert(AFUser.class, objects, true, cache);
    }

    /**
     * Only the JSONObject form passes update on to Realm.createFromJson.
     */
    public static AFUser createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createFromJson(AFUser.class, json, update);
    }

    public static AFUser createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createFromJson(AFUser.class, reader);
    }

    /**
     * The depth values and the cache reach Realm.detachedCopy unchanged.
     */
    public static AFUser createDetachedCopy(AFUser realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return Realm.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
