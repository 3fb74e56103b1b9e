// Stand-in for Realm Java's io.realm.RealmConfiguration: names the in-memory store and the module whose mediator
// (io.realm.<ModuleSimpleName>Mediator) handles its classes.
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmProxyMediator;

import java.lang.reflect.Constructor;

public class RealmConfiguration {
    final String name;
    final RealmProxyMediator mediator;
    final boolean allowWritesOnUiThread;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        mediator = builder.mediator;
        allowWritesOnUiThread = builder.allowWritesOnUiThread;
    }

    public static class Builder {
        private String name = "default.realm";
        private RealmProxyMediator mediator;
        private boolean allowWritesOnUiThread;

        public Builder() {
            if (Realm.applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder modules(Object module) {
            if (!module.getClass().isAnnotationPresent(RealmModule.class)) {
                throw new IllegalArgumentException(module.getClass() + " is not a RealmModule.");
            }
            String mediatorName = "io.realm." + module.getClass().getSimpleName() + "Mediator";
            try {
                Constructor<?> constructor = Class.forName(mediatorName).getDeclaredConstructor();
                constructor.setAccessible(true);
                mediator = (RealmProxyMediator) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Could not find " + mediatorName, e);
            }
            return this;
        }

        // The store starts empty in each process, so there is no older schema to migrate
        public Builder migration(RealmMigration migration) {
            return this;
        }

        /**
         * The version is dropped as well; real Realm records it and compares it with the stored
         * file's version on open.
         */
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            this.allowWritesOnUiThread = allowWritesOnUiThread;
            return this;
        }

        public RealmConfiguration build() {
            // Real Realm falls back to its default module when none is given; this stub throws
            // instead.
            if (mediator == null) throw new IllegalStateException("No module given: call modules(...)");
            return new RealmConfiguration(this);
        }
    }
}
