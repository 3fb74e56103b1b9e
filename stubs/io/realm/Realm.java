// Stand-in for Realm Java's io.realm.Realm (realm-android-library's native core does not load on this JVM): an
// in-memory store (RealmCache) with the members the library calls. Every per-class operation goes through the
// configuration's mediator to the generated proxies, as in Realm; the proxies' static members call back into the
// package-private helpers below, and the proxy objects themselves are the stored rows.
package io.realm;

import android.content.Context;
import android.os.Looper;
import android.util.JsonReader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Realm extends BaseRealm implements Closeable {
    static Context applicationContext;

    private final RealmConfiguration configuration;
    final RealmCache cache;
    private boolean closed;

    private Realm(RealmConfiguration configuration, RealmCache cache) {
        this.configuration = configuration;
        this.cache = cache;
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /**
     * Each call builds a new Realm over the store shared by name, and nothing checks threads; real
     * Realm returns a reference-counted instance cached per thread and configuration, and throws
     * when that instance is used from another thread.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration, RealmCache.open(configuration));
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public RealmSchema getSchema() {
        return cache.schema;
    }

    @Override
    public void close() {
        closed = true;
    }

    private void checkIfValid() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    public boolean isInTransaction() {
        return cache.inTransaction;
    }

    public void beginTransaction() {
        checkIfValid();
        if (!configuration.allowWritesOnUiThread && Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Running transactions on the UI thread has been disabled.");
        }
        // The transaction flag lives in the shared store, so a second thread that begins a
        // transaction while another is open gets this exception; real Realm instead blocks that
        // thread until the open write transaction ends.
        if (cache.inTransaction) throw new IllegalStateException("The Realm is already in a write transaction.");
        cache.begin();
    }

    public void commitTransaction() {
        checkInTransaction();
        cache.commit();
    }

    public void cancelTransaction() {
        checkInTransaction();
        cache.cancel();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
        if (isInTransaction()) commitTransaction();
    }

    private void checkInTransaction() {
        if (!cache.inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        cache.version++;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        configuration.mediator.insert(this, objects);
    }

    public void insertOrUpdate(RealmModel object) {
        checkInTransaction();
        configuration.mediator.insertOrUpdate(this, object, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        configuration.mediator.insertOrUpdate(this, objects);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        return configuration.mediator.copyOrUpdate(this, object, true, new IdentityHashMap<>(), EnumSet.noneOf(ImportFlag.class));
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        ColumnInfo info = getSchema().getColumnInfo(clazz);
        Field key = info.getObjectSchemaInfo().primaryKey;
        if (key == null) throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key.");
        if (find(info.getObjectSchemaInfo(), primaryKeyValue) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
        }
        E object = newRow(clazz, info);
        set(key, object, primaryKeyValue);
        return object;
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return configuration.mediator.createDetachedCopy(realmObject, Integer.MAX_VALUE, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache = new IdentityHashMap<>();
        for (E object : realmObjects) copies.add(configuration.mediator.createDetachedCopy(object, Integer.MAX_VALUE, cache));
        return copies;
    }

    void delete(RealmModel object) {
        checkInTransaction();
        ProxyState state = ProxyState.of(object);
        if (!state.row.isValid()) throw new IllegalStateException("Object is no longer valid to operate on.");
        cache.table(state.columnInfo.getObjectSchemaInfo()).remove(object);
        state.row.setValid(false);
    }

    // ---- called by the generated proxies ----

    /**
     * Stores an object that is not yet stored here: the row with the same primary key is overwritten when
     * update is set (an error otherwise), else a new row is added. Linked objects go through the mediator too.
     */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> E copyOrUpdate(ColumnInfo info, E object, boolean update, Map<RealmModel, RealmObjectProxy> copies) {
        checkInTransaction();
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().realm.cache == cache) {
            if (!ProxyState.of(object).row.isValid()) throw new IllegalStateException("Object is no longer valid to operate on.");
            return object;
        }
        RealmObjectProxy row = copies.get(object);
        if (row != null) return (E) row;
        OsObjectSchemaInfo schema = info.getObjectSchemaInfo();
        if (schema.primaryKey != null) row = find(schema, get(schema.primaryKey, object));
        if (row != null && !update) {
            throw new IllegalArgumentException("Primary key value already exists: " + get(schema.primaryKey, object));
        }
        if (row == null) row = (RealmObjectProxy) newRow(schema.modelClass, info);
        copies.put(object, row);
        for (Field field : schema.fields) set(field, row, stored(get(field, object), update, copies));
        return (E) row;
    }

    private Object stored(Object value, boolean update, Map<RealmModel, RealmObjectProxy> copies) {
        if (value instanceof RealmModel) {
            return configuration.mediator.copyOrUpdate(this, (RealmModel) value, update, copies, EnumSet.noneOf(ImportFlag.class));
        }
        if (!(value instanceof RealmList)) return value;
        RealmList<Object> list = new RealmList<>();
        for (Object element : (RealmList<?>) value) list.add(stored(element, update, copies));
        return list;
    }

    <E extends RealmModel> long insert(Class<E> clazz, E object, boolean update, Map<RealmModel, Long> keys) {
        RealmObjectProxy row = (RealmObjectProxy) copyOrUpdate(getSchema().getColumnInfo(clazz), object, update, new IdentityHashMap<>());
        long key = row.realmGet$proxyState().row.getObjectKey();
        keys.put(object, key);
        return key;
    }

    <E extends RealmModel> void insert(Class<E> clazz, Iterator<? extends RealmModel> objects, boolean update, Map<RealmModel, Long> keys) {
        while (objects.hasNext()) insert(clazz, clazz.cast(objects.next()), update, keys);
    }

    private <E extends RealmModel> E newRow(Class<E> clazz, ColumnInfo info) {
        E row = configuration.mediator.newInstance(clazz, this, new Row(cache.nextKey++), info, false, Collections.<String>emptyList());
        cache.table(info.getObjectSchemaInfo()).add((RealmObjectProxy) row);
        return row;
    }

    private RealmObjectProxy find(OsObjectSchemaInfo schema, Object key) {
        for (RealmObjectProxy row : cache.table(schema)) {
            if (key == null ? get(schema.primaryKey, row) == null : key.equals(get(schema.primaryKey, row))) return row;
        }
        return null;
    }

    /** An unmanaged copy of a stored object, down to maxDepth links. */
    @SuppressWarnings("unchecked")
    static <E extends RealmModel> E detachedCopy(E object, int depth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> copies) {
        if (object == null || depth > maxDepth) return null;
        RealmObjectProxy.CacheData<RealmModel> done = copies.get(object);
        if (done != null && done.minDepth <= depth) return (E) done.object;
        ProxyState state = ProxyState.of(object);
        if (!state.row.isValid()) throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        OsObjectSchemaInfo schema = state.columnInfo.getObjectSchemaInfo();
        E copy = (E) newInstance(schema.modelClass);
        copies.put(object, new RealmObjectProxy.CacheData<>(depth, copy));
        for (Field field : schema.fields) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                value = detachedCopy((RealmModel) value, depth + 1, maxDepth, copies);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = null;
                if (depth < maxDepth) {
                    list = new RealmList<>();
                    for (Object element : (RealmList<?>) value) {
                        list.add(element instanceof RealmModel ? detachedCopy((RealmModel) element, depth + 1, maxDepth, copies) : element);
                    }
                }
                value = list;
            }
            set(field, copy, value);
        }
        return copy;
    }

    // The mediator's JSON imports: nothing in the library creates objects from JSON (it parses with Gson)
    <E extends RealmModel> E createFromJson(Class<E> clazz, JSONObject json, boolean update) throws JSONException {
        // Real Realm builds and stores an object from the JSON; this stub throws on every call.
        throw new UnsupportedOperationException("Realm stand-in: no JSON import");
    }

    <E extends RealmModel> E createFromJson(Class<E> clazz, JsonReader reader) throws IOException {
        throw new UnsupportedOperationException("Realm stand-in: no JSON import");
    }

    static <E> E newInstance(Class<E> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + clazz, e);
        }
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
