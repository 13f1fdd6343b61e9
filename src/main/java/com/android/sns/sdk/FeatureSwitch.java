/*
 * Reports feature switches that are stored as boolean manifest meta-data under numeric string
 * keys. The primary switch is one key, and "any switch" is true when either of two alternative
 * keys is on. ContextManager must already hold the application context before either method is
 * called.
 */
package com.android.sns.sdk;

import android.content.Context;

import com.android.sns.sdk.base.manager.ContextManager;

/**
 * Switch state is read through DeviceInfo using the application context held by ContextManager.
 */
public class FeatureSwitch {
    public static final String KEY_PRIMARY = "9489";
    public static final String KEY_ALT_A = "9487";
    public static final String KEY_ALT_B = "9564";
    public static final String KEY_9600 = "9600";
    public static final String KEY_9606 = "9606";
    /**
     * 区分是否开启主开关
     */
    public static boolean isPrimarySwitchOn() {
        final Context context = ContextManager.getInstance().getApplicationContext();
        return DeviceInfo.isSwitchOn(context, KEY_PRIMARY);
    }

    /**
     * 当前是否至少有一项开关开启
     */
    public static boolean isAnySwitchOn() {
        final Context context = ContextManager.getInstance().getApplicationContext();
        // The second key is read only when the first is off, so one "true" of the two is enough.
        return DeviceInfo.isSwitchOn(context, KEY_ALT_A) || DeviceInfo.isSwitchOn(context, KEY_ALT_B);
    }
}
