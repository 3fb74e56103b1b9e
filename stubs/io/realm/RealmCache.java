// Stand-in for Realm Java's io.realm.RealmCache and the Realm file behind it: one in-memory store per
// configuration name, shared by every Realm opened on it, with the write transaction (and its rollback) and the
// change listeners.
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.lang.reflect.Field;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

final class RealmCache {
    /**
     * Stores live in this map only as long as the process does and are lost with it; real Realm
     * keeps each store in a file on disk.
     */
    private static final Map<String, RealmCache> FILES = new HashMap<>();

    final RealmSchema schema;
    /** Bumped by every write, so that live results run their query again. */
    long version;
    long nextKey;
    boolean inTransaction;
    private Map<String, List<RealmObjectProxy>> tables = new HashMap<>();
    private final List<Map.Entry<Object, RealmChangeListener<Object>>> listeners = new ArrayList<>();
    private Map<String, List<RealmObjectProxy>> savedTables;
    private Map<RealmObjectProxy, Object[]> savedValues;

    private RealmCache(RealmConfiguration configuration) {
        schema = new RealmSchema(configuration.mediator);
    }

    static synchronized RealmCache open(RealmConfiguration configuration) {
        RealmCache cache = FILES.get(configuration.name);
        if (cache == null) FILES.put(configuration.name, cache = new RealmCache(configuration));
        return cache;
    }

    List<RealmObjectProxy> table(OsObjectSchemaInfo schema) {
        List<RealmObjectProxy> rows = tables.get(schema.className);
        if (rows == null) tables.put(schema.className, rows = new ArrayList<>());
        return rows;
    }

    void begin() {
        inTransaction = true;
        savedTables = new HashMap<>();
        savedValues = new IdentityHashMap<>();
        for (Map.Entry<String, List<RealmObjectProxy>> table : tables.entrySet()) {
            savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
            for (RealmObjectProxy row : table.getValue()) {
                List<Field> fields = fields(row);
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) values[i] = copyList(Realm.get(fields.get(i), row));
                savedValues.put(row, values);
            }
        }
    }

    void commit() {
        end();
        // Each registered listener runs here, synchronously on the committing thread, after any
        // commit; real Realm delivers notifications later on each listener's own looper thread,
        // and calls an object listener only when that object changed.
        for (Map.Entry<Object, RealmChangeListener<Object>> entry : new ArrayList<>(listeners)) {
            Object target = entry.getKey();
            if (!(target instanceof RealmObjectProxy) || ((RealmObjectProxy) target).realmGet$proxyState().row.isValid()) {
                entry.getValue().onChange(target);
            }
        }
    }

    /** Puts back the rows and values the store held when the transaction began. */
    void cancel() {
        for (List<RealmObjectProxy> rows : tables.values()) {
            for (RealmObjectProxy row : rows) row.realmGet$proxyState().row.setValid(savedValues.containsKey(row));
        }
        tables = savedTables;
        for (Map.Entry<RealmObjectProxy, Object[]> saved : savedValues.entrySet()) {
            RealmObjectProxy row = saved.getKey();
            row.realmGet$proxyState().row.setValid(true);
            List<Field> fields = fields(row);
            for (int i = 0; i < fields.size(); i++) Realm.set(fields.get(i), row, copyList(saved.getValue()[i]));
        }
        end();
    }

    private void end() {
        inTransaction = false;
        savedTables = null;
        savedValues = null;
        version++;
    }

    @SuppressWarnings("unchecked")
    void addListener(Object target, RealmChangeListener<?> listener) {
        listeners.add(new AbstractMap.SimpleEntry<>(target, (RealmChangeListener<Object>) listener));
    }

    void removeListeners(Object target) {
        listeners.removeIf(entry -> entry.getKey() == target);
    }

    private static List<Field> fields(RealmObjectProxy row) {
        return row.realmGet$proxyState().columnInfo.getObjectSchemaInfo().fields;
    }

    private static Object copyList(Object value) {
        if (!(value instanceof RealmList)) return value;
        RealmList<Object> copy = new RealmList<>();
        copy.addAll((RealmList<?>) value);
        return copy;
    }
}
