// Stand-in for Realm Java's io.realm.RealmChangeListener: called after each committed write transaction.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
