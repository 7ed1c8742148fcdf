/*
 * Writes events as warnings, and throwables as errors with their stack trace, to the Android log
 * under one tag.
 */
package app.ads;

import android.util.Log;

/**
 * Records load errors in the log.
 */
public final class CrashReporter {
    private static final String TAG = "CrashReporter";

    public static void logEvent(String event, String value) {
        Log.w(TAG, event + " " + value);
    }

    public static void report(Throwable throwable) {
        Log.e(TAG, "report", throwable);
    }
}
