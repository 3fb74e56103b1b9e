package com.obriria.db.migration

import io.realm.DynamicRealm
import io.realm.RealmMigration

/**
 * Migration of the library's Realm to the schema version AFRealmDatabase sets (2). No older schema is known, so
 * there is no step to run.
 */
class AFRealmMigrations : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
    }
}
