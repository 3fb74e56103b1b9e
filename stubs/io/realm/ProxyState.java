// Stand-in for Realm Java's io.realm.ProxyState: the Realm, row and column info of a stored object, taken from
// the object context when the mediator builds the proxy.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

public final class ProxyState {
    final Realm realm;
    final Row row;
    final ColumnInfo columnInfo;

    public ProxyState() {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        realm = (Realm) context.realm;
        row = context.row;
        columnInfo = context.columnInfo;
    }

    static ProxyState of(Object object) {
        if (!(object instanceof RealmObjectProxy)) {
            throw new IllegalArgumentException("Object not managed by Realm: " + object);
        }
        return ((RealmObjectProxy) object).realmGet$proxyState();
    }
}
