package com.android.sns.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the app's settings: the {@code <meta-data>} values of its manifest's application.
 */
public final class DeviceInfo2 {
    public static final String KEY_CHANNEL_ID = "channelID";
    public static final String KEY_PLUGIN_PREFIX = "pluginPrefix";

    private DeviceInfo2() {
    }

    /**
     * The value as text, "" when the key is absent.
     */
    public static String getConfigValue(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null && metaData.containsKey(key)) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getChannelId(Context context) {
        return getConfigValue(context, KEY_CHANNEL_ID);
    }

    public static String getPluginPrefix(Context context) {
        return getConfigValue(context, KEY_PLUGIN_PREFIX);
    }

    public static boolean isSwitchOn(Context context, String key) {
        return Boolean.parseBoolean(getConfigValue(context, key));
    }
}
