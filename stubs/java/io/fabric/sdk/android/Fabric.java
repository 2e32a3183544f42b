/*
 * Stand-in for Fabric's SDK entry point (no registry serves it): with() keeps the instance that
 * was built; the kits start themselves (see the Crashlytics stand-in), and nothing is sent.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static Fabric singleton;

    public static Fabric with(Fabric fabric) {
        singleton = fabric;
        return singleton;
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder kits(Object... kits) {
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            return this;
        }

        public Fabric build() {
            return new Fabric();
        }
    }
}
