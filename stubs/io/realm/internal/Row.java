// Stand-in for Realm Java's io.realm.internal.Row: the key of a stored object, invalid once it is deleted.
package io.realm.internal;

public final class Row {
    private final long key;
    private boolean valid = true;

    public Row(long key) {
        this.key = key;
    }

    public long getObjectKey() {
        return key;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
