// Stand-in for Realm Java's io.realm.ImportFlag, which the mediator hands to the proxies.
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
