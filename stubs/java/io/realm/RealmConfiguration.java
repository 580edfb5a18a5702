// Stand-in for Realm's io.realm.RealmConfiguration (stubs/, see README): which file a Realm keeps
// its objects in, and at which schema version.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {

    final File file;
    final long schemaVersion;
    final boolean deleteIfMigrationNeeded;

    private RealmConfiguration(Builder builder) {
        file = new File(builder.dir, builder.name);
        schemaVersion = builder.schemaVersion;
        deleteIfMigrationNeeded = builder.deleteIfMigrationNeeded;
    }

    public static class Builder {

        private final File dir;
        private String name = "default.realm";
        private long schemaVersion;
        private boolean deleteIfMigrationNeeded;

        public Builder(Context context, File dir) {
            this.dir = dir;
        }

        /**
         * Takes any name, null or empty included; Realm's own builder throws
         * IllegalArgumentException when given a null or empty file name.
         */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            deleteIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
