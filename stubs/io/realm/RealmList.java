// Stand-in for Realm Java's io.realm.RealmList: a plain list; the store keeps managed copies of its elements.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
