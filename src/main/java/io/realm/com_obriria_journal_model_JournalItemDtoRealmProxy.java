/*
 * Connects the JournalItemDto model to the Realm API for schema setup, copying, inserting, JSON
 * import and detached copies. Each proxy object carries its own ProxyState. Each static method
 * passes its arguments on to a Realm instance, or to the static Realm.detachedCopy, adding
 * JournalItemDto.class where the target method takes the model class. None of the static methods
 * keeps any state of its own.
 */
package io.realm;

import android.util.JsonReader;

import com.obriria.journal.model.JournalItemDto;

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
 * Proxy of {@link JournalItemDto} in the form the Realm processor generates: its objects are the stored JournalItemDto rows of the
 * Realm stand-in (stubs/io/realm), and its static members do the work the mediator hands on for JournalItemDto.
 */
public class com_obriria_journal_model_JournalItemDtoRealmProxy extends JournalItemDto implements RealmObjectProxy {

    /**
     * Column info for the table named "JournalItemDto", the same name that
     * getExpectedObjectSchemaInfo uses.
     */
    static final class JournalItemDtoColumnInfo extends ColumnInfo {
        JournalItemDtoColumnInfo(OsSchemaInfo schemaInfo) {
            super("JournalItemDto", schemaInfo);
        }
    }

    /**
     * Created once for each proxy object and returned as is by realmGet$proxyState, so every
     * caller of one object shares the same state.
     */
    private final ProxyState proxyState = new ProxyState();

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Builds a new schema description on every call, under the table name "JournalItemDto" and the
     * model class.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return new OsObjectSchemaInfo("JournalItemDto", JournalItemDto.class);
    }

    public static JournalItemDtoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new JournalItemDtoColumnInfo(schemaInfo);
    }

    /**
     * Realm.copyOrUpdate receives only the column info, the object, the update flag and the cache;
     * the flags set is not passed on.
     */
    public static JournalItemDto copyOrUpdate(Realm realm, JournalItemDtoColumnInfo columnInfo, JournalItemDto object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return realm.copyOrUpdate(columnInfo, object, update, cache);
    }

    /**
     * Insert and insertOrUpdate differ only in the boolean given to Realm.insert: false in both
     * insert overloads and true in both insertOrUpdate overloads. The single-object forms return
     * the long that Realm.insert returns, and the iterator forms return nothing.
     */
    public static long insert(Realm realm, JournalItemDto object, Map<RealmModel, Long> cache) {
        return realm.insert(JournalItemDto.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insert(JournalItemDto.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, JournalItemDto object, Map<RealmModel, Long> cache) {
        return realm.insert(JournalItemDto.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insert(JournalItemDto.class, objects, true, cache);
    }

    /**
     * Both JSON paths pass the model class to Realm.createFromJson. Only the JSONObject form
     * carries the update flag, and each form declares the checked exception of its own parser.
     */
    public static JournalItemDto createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.createFromJson(JournalItemDto.class, json, update);
    }

    public static JournalItemDto createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.createFromJson(JournalItemDto.class, reader);
    }

    /**
     * The depth limits and the cache go unchanged to the static Realm.detachedCopy, so this method
     * needs no Realm instance.
     */
    public static JournalItemDto createDetachedCopy(JournalItemDto realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        return Realm.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
