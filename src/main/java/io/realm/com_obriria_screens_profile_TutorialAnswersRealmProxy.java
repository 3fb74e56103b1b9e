/*
 * Serves the TutorialAnswers model to Realm in the same way: a ProxyState on each instance, plus
 * static entry points for schema, column info, copy, insert, JSON and detached-copy work. Every
 * static method is a single call into Realm and adds nothing but TutorialAnswers.class or the
 * table name "TutorialAnswers". No static state is kept, so the static methods can be called in
 * any order.
 */
package io.realm;

import android.util.JsonReader;

import com.obriria.screens.profile.TutorialAnswers;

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
 * Proxy of {@link TutorialAnswers} in the form the Realm processor generates: its objects are the stored TutorialAnswers rows of the
 * Realm stand-in (stubs/io/realm), and its static members do the work the mediator hands on for TutorialAnswers.
 */
public class com_obriria_screens_profile_TutorialAnswersRealmProxy extends TutorialAnswers implements RealmObjectProxy {

    /**
     * Column info built from the schema under "TutorialAnswers", the name that
     * getExpectedObjectSchemaInfo also gives the table.
     */
    static final class TutorialAnswersColumnInfo extends ColumnInfo {
        TutorialAnswersColumnInfo(OsSchemaInfo schemaInfo) {
            super("TutorialAnswers", schemaInfo);
        }
    }

    /**
     * Final and made when the proxy is constructed, so realmGet$proxyState always hands back this
     * one ProxyState object.
     */
    private final ProxyState proxyState = new ProxyState();

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Returns a new OsObjectSchemaInfo on each call and does not cache it.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("TutorialAnswers", TutorialAnswers.class);
    }

    public static TutorialAnswersColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TutorialAnswersColumnInfo(schemaInfo);
    }

    /**
     * The flags argument ends here: only the column info, the object, the update flag and the
     * cache go to Realm.copyOrUpdate.
     */
    public static TutorialAnswers copyOrUpdate(Realm realm, TutorialAnswersColumnInfo columnInfo, TutorialAnswers object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdate(columnInfo, object, update, cache);
    }

    /**
     * Passes false as Realm.insert's boolean. The two insertOrUpdate overloads below make the same
     * call with true, which is the only difference between the pairs.
     */
    public static long insert(Realm realm, TutorialAnswers object, Map<RealmModel, Long> cache) {
        return realm.insert(TutorialAnswers.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insert(TutorialAnswers.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, TutorialAnswers object, Map<RealmModel, Long> cache) {
        return realm.insert(TutorialAnswers.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insert(TutorialAnswers.class, objects, true, cache);
    }

    /**
     * The JSONObject form forwards the update flag. The stream form below has no such flag and
     * goes to the other createFromJson overload.
     */
    public static TutorialAnswers createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createFromJson(TutorialAnswers.class, json, update);
    }

    public static TutorialAnswers createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createFromJson(TutorialAnswers.class, reader);
    }

    /**
     * Detached copies are delegated whole to the static Realm.detachedCopy, with the caller's
     * depth bounds and cache.
     */
    public static TutorialAnswers createDetachedCopy(TutorialAnswers realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return Realm.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
