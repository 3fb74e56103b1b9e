/*
 * Serves as the proxy type for AnswerDto. Every instance carries a ProxyState, and the static
 * methods send each per-class operation to Realm with AnswerDto.class and, for inserts, a fixed
 * update flag. No method holds state between calls. Both the column info and the schema info are
 * keyed by the literal name AnswerDto.
 */
package io.realm;

import android.util.JsonReader;

import com.obriria.journal.model.AnswerDto;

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
 * Proxy of {@link AnswerDto} in the form the Realm processor generates: its objects are the stored AnswerDto rows of the
 * Realm stand-in (stubs/io/realm), and its static members do the work the mediator hands on for AnswerDto.
 */
public class com_obriria_journal_model_AnswerDtoRealmProxy extends AnswerDto implements RealmObjectProxy {

    /**
     * Uses the literal AnswerDto, the same name that getExpectedObjectSchemaInfo uses, so a rename
     * has to change both.
     */
    static final class AnswerDtoColumnInfo extends ColumnInfo {
        AnswerDtoColumnInfo(OsSchemaInfo schemaInfo) {
            super("AnswerDto", schemaInfo);
        }
    }

    /**
     * Set once when the object is made and never reassigned, so there is one ProxyState per proxy.
     */
    private final ProxyState proxyState = new ProxyState();

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("AnswerDto", AnswerDto.class);
    }

    public static AnswerDtoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AnswerDtoColumnInfo(schemaInfo);
    }

    public static AnswerDto copyOrUpdate(Realm realm, AnswerDtoColumnInfo columnInfo, AnswerDto object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdate(columnInfo, object, update, cache);
    }

    /**
     * false here and in the iterator insert, true in both insertOrUpdate forms. The Realm.insert
     * call is otherwise the same.
     */
    public static long insert(Realm realm, AnswerDto object, Map<RealmModel, Long> cache) {
        return realm.insert(AnswerDto.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insert(AnswerDto.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, AnswerDto object, Map<RealmModel, Long> cache) {
        return realm.insert(AnswerDto.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insert(AnswerDto.class, objects, true, cache);
    }

    /**
     * update is forwarded only in this form, and the JsonReader form has no flag.
     */
    public static AnswerDto createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createFromJson(AnswerDto.class, json, update);
    }

    public static AnswerDto createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createFromJson(AnswerDto.class, reader);
    }

    /**
     * Depth values and the cache reach Realm.detachedCopy unchanged, so it alone decides where
     * copying stops.
     */
    public static AnswerDto createDetachedCopy(AnswerDto realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return Realm.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
