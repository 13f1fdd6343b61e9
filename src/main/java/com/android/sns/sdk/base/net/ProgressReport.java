package com.android.sns.sdk.base.net;

import android.content.Context;
import android.util.Log;

/**
 * Reports SDK events to the log; the report server is not part of this code.
 */
public final class ProgressReport {
    private static final String TAG = "ProgressReport";

    private ProgressReport() {
    }

    public static void reportCustomEvent(Context context, String event, String detail) {
        Log.w(TAG, event + ":" + detail);
    }
}
