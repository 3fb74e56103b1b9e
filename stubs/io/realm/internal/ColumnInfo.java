// Stand-in for Realm Java's io.realm.internal.ColumnInfo: each proxy's column info names its class's schema.
package io.realm.internal;

public abstract class ColumnInfo {
    private final OsObjectSchemaInfo objectSchemaInfo;

    protected ColumnInfo(String className, OsSchemaInfo schemaInfo) {
        objectSchemaInfo = schemaInfo.getObjectSchemaInfo(className);
    }

    public OsObjectSchemaInfo getObjectSchemaInfo() {
        return objectSchemaInfo;
    }
}
