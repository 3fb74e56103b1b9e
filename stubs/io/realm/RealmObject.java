// Stand-in for Realm Java's io.realm.RealmObject, the base of the model classes.
package io.realm;

public abstract class RealmObject implements RealmModel {

    public final void deleteFromRealm() {
        ProxyState.of(this).realm.delete(this);
    }

    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        ProxyState.of(this).realm.cache.addListener(this, listener);
    }

    public final void removeAllChangeListeners() {
        ProxyState.of(this).realm.cache.removeListeners(this);
    }
}
