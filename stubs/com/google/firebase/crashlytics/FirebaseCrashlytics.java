// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics). The served 18.4.3 starts only with
// firebase-sessions and kotlinx-coroutines 1.6, which this build cannot take (the code needs coroutines 1.5), so a
// recorded exception goes to the log instead of a crash-report server.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "Non-fatal exception", throwable);
    }
}
