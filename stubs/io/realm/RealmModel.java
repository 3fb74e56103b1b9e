// Stand-in for Realm Java's io.realm.RealmModel (no JVM build of Realm runs here): marks a model class.
package io.realm;

public interface RealmModel {
}
