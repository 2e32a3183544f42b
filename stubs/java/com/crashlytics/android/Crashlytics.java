/*
 * Stand-in for the Crashlytics kit (no registry serves it): the last kit made is the instance,
 * and its core writes logged exceptions to the Android log.
 */
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {

    private static Crashlytics instance;
    public final CrashlyticsCore core = new CrashlyticsCore();

    public Crashlytics() {
        instance = this;
    }

    public static Crashlytics getInstance() {
        return instance != null ? instance : new Crashlytics();
    }
}
