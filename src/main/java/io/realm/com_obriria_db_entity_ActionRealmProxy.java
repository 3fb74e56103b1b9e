/*
 * Provides the proxy type for Action. Every instance holds its own ProxyState, and the static
 * methods forward each per-class operation to Realm with Action.class added, plus a fixed update
 * flag for inserts. No method keeps state between calls. Column info and schema info both carry
 * the literal name Action.
 */
package io.realm;

import android.util.JsonReader;

import com.obriria.db.entity.Action;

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
 * Proxy of {@link Action} in the form the Realm processor generates: its objects are the stored Action rows of the
 * Realm stand-in (stubs/io/realm), and its static members do the work the mediator hands on for Action.
 */
public class com_obriria_db_entity_ActionRealmProxy extends Action implements RealmObjectProxy {

    /**
     * Built under the literal Action, the same name getExpectedObjectSchemaInfo uses, so the two
     * names must match.
     */
    static final class ActionColumnInfo extends ColumnInfo {
        ActionColumnInfo(OsSchemaInfo schemaInfo) {
            super("Action", schemaInfo);
        }
    }

    /**
     * Created with the object and final, so realmGet$proxyState always gives back this one
     * instance.
     */
    private final ProxyState proxyState = new ProxyState();

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("Action", Action.class);
    }

    public static ActionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ActionColumnInfo(schemaInfo);
    }

    public static Action copyOrUpdate(Realm realm, ActionColumnInfo columnInfo, Action object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdate(columnInfo, object, update, cache);
    }

    /**
     * The update flag is false for both insert forms and true for both insertOrUpdate forms, and
     * nothing else differs.
     */
    public static long insert(Realm realm, Action object, Map<RealmModel, Long> cache) {
        return realm.insert(Action.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insert(Action.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, Action object, Map<RealmModel, Long> cache) {
        return realm.insert(Action.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insert(Action.class, objects, true, cache);
    }

    /**
     * update reaches Realm.createFromJson only through this JSONObject form.
     */
    public static Action createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createFromJson(Action.class, json, update);
    }

    public static Action createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createFromJson(Action.class, reader);
    }

    /**
     * currentDepth, maxDepth and cache pass through, so Realm.detachedCopy decides the depth
     * cut-off.
     */
    public static Action createDetachedCopy(Action realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return Realm.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
