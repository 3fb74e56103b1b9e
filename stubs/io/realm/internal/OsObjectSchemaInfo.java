// Stand-in for Realm Java's io.realm.internal.OsObjectSchemaInfo: a model class's stored fields (every field
// that is neither static nor transient, up to RealmObject) and its @PrimaryKey field, read from the class.
package io.realm.internal;

import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class OsObjectSchemaInfo {
    public final String className;
    public final Class<? extends RealmModel> modelClass;
    public final List<Field> fields = new ArrayList<>();
    public final Field primaryKey;

    /**
     * Realm Java's OsObjectSchemaInfo is built through its Builder from the properties each proxy
     * declares; this stub instead reads the class's own fields by reflection.
     */
    public OsObjectSchemaInfo(String className, Class<? extends RealmModel> modelClass) {
        this.className = className;
        this.modelClass = modelClass;
        Field key = null;
        for (Class<?> c = modelClass; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) continue;
                field.setAccessible(true);
                fields.add(field);
                if (field.isAnnotationPresent(PrimaryKey.class)) key = field;
            }
        }
        primaryKey = key;
    }

    public Field getField(String name) {
        for (Field field : fields) {
            if (field.getName().equals(name)) return field;
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + className);
    }
}
