// Stand-in for Realm Java's io.realm.DynamicRealm, the type a RealmMigration receives. The in-memory store
// starts empty in each process at the configured schema version, so it never runs a migration.
package io.realm;

public final class DynamicRealm {
    private DynamicRealm() {
    }
}
