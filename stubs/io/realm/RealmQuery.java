// Stand-in for Realm Java's io.realm.RealmQuery: conditions and order over the stored objects of one class.
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmModel> {
    final Realm realm;
    private final Class<E> clazz;
    private final OsObjectSchemaInfo schema;
    private final List<Condition> conditions = new ArrayList<>();
    private Comparator<Object> order;

    private interface Condition {
        boolean matches(Object row);
    }

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        schema = realm.getSchema().getColumnInfo(clazz).getObjectSchemaInfo();
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        Field field = schema.getField(fieldName);
        conditions.add(row -> {
            Object stored = Realm.get(field, row);
            return stored instanceof Number && value instanceof Number
                    ? ((Number) stored).doubleValue() == ((Number) value).doubleValue()
                    : Objects.equals(stored, value);
        });
        return this;
    }

    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        Field field = schema.getField(fieldName);
        conditions.add(row -> {
            Date date = (Date) Realm.get(field, row);
            return date != null && !date.before(from) && !date.after(to);
        });
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field field = schema.getField(fieldName);
        int sign = sortOrder == Sort.ASCENDING ? 1 : -1;
        order = (a, b) -> {
            Comparable x = (Comparable) Realm.get(field, a), y = (Comparable) Realm.get(field, b);
            return sign * (x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y));
        };
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    List<E> evaluate() {
        List<E> result = new ArrayList<>();
        rows:
        for (RealmObjectProxy row : realm.cache.table(schema)) {
            for (Condition condition : conditions) {
                if (!condition.matches(row)) continue rows;
            }
            result.add(clazz.cast(row));
        }
        if (order != null) result.sort(order);
        return result;
    }
}
