// Stand-in for Realm (no JVM build exists): every configuration opens the one in-memory store.
package io.realm;

public class RealmConfiguration {

    public static class Builder {
        public Builder name(String name) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
