/*
 * Stand-in for the Crashlytics core (no registry serves it): a logged exception goes to the
 * Android log instead of a crash-report server.
 */
package com.crashlytics.android.core;

import android.util.Log;

public class CrashlyticsCore {

    private static final String TAG = "CrashlyticsCore";

    public void logException(Throwable throwable) {
        Log.e(TAG, "logException", throwable);
    }
}
