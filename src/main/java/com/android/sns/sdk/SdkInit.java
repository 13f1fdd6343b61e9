package com.android.sns.sdk;

import android.content.Context;

import com.android.sns.sdk.base.manager.ContextManager;
import com.zenvevex.mi.BuildConfig;

/**
 * The SDK's start: an app calls init once before any other call.
 */
public final class SdkInit {
    public static final String sdkVersion = BuildConfig.VERSION_NAME;

    private SdkInit() {
    }

    public static void init(Context context) {
        ContextManager.getInstance().setApplicationContext(context);
    }
}
