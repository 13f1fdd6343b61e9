/*
 * Reads device, debugging, telephony and manifest-configuration details as strings for the SDK.
 * Device and network queries go to TelephonyManager, debug flags go to Settings.Global, and
 * getConfigValue reads the application's manifest meta-data. The channel, plugin-prefix and switch
 * helpers are thin wrappers over getConfigValue, so a missing key gives "" or false rather than an
 * error.
 */
package com.android.sns.sdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.android.sns.sdk.base.ref.ReflectHelper;
import com.android.sns.sdk.base.util.StringUtil;

 public final class DeviceInfo {
    public static final String KEY_CHANNEL_ID = "channelID";
    public static final String KEY_PLUGIN_PREFIX = "pluginPrefix";

    private DeviceInfo() {
    }

    /**
     * <p>
     * request phone state permission:
     * {@link android.Manifest.permission#READ_PHONE_STATE}
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        // Stays "" when the permission is not granted or any exception is thrown, including a
        // SecurityException from the telephony calls.
        String deviceId = "";
        try {
            if (PermissionHelper.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager telephonyManager =
                        (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                // On API 26 to 28 getImei is tried first through reflection. A null, non-String or
                // empty result falls back to getDeviceId, which is also the only path on any other
                // API level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&  Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    final Object imei = ReflectHelper.invokeMethodWithReturn(telephonyManager, "getImei", new Class<?>[]{}, new Object[]{});
                    if (null != imei && imei instanceof String && StringUtil.isNotEmptyString(imei.toString())) {
                        deviceId = imei.toString();
                    } else {
                        deviceId = telephonyManager.getDeviceId();
                    }
                } else {
                    deviceId = telephonyManager.getDeviceId();
                }
             }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    /**
     * <p>
     * Test if adb debugging is enabled
     * 1 enabled, 0 disabled
     */
    public static String isAdbEnabled(Context context) {
        // The setting defaults to 0 when it is absent, so the result is "1" or "0".
        return String.valueOf(Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0));
    }

    /**
     * return 1 developer options enabled, 0 disabled
     */
    public static String isDevelopmentSettingsEnabled(Context context) {
        return String.valueOf(Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0));
    }

    public static String getNetworkInfo(Context context) {
        // Unlike getDeviceId, this uses the given context directly, makes no permission check and
        // catches nothing.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        StringBuffer sb = new StringBuffer();
        // Each later field carries a leading "_", giving
        // "NetworkOperator:<a>_NetworkOperatorName:<b>_SimCountryIso:<c>_SimOperator:<d>_SimOperatorName:<e>".
        sb.append("NetworkOperator:" + telephonyManager.getNetworkOperator());
        sb.append("_NetworkOperatorName:" + telephonyManager.getNetworkOperatorName());
        sb.append("_SimCountryIso:" + telephonyManager.getSimCountryIso());
        sb.append("_SimOperator:" + telephonyManager.getSimOperator());
        sb.append("_SimOperatorName:" + telephonyManager.getSimOperatorName());
        return sb.toString();
    }

    /**
     * The app's setting under key, a {@code <meta-data>} value of its manifest's application, as
     * text; "" when the key is absent.
     */
    public static String getConfigValue(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null && metaData.containsKey(key)) {
                // Meta-data values keep the type Android parsed them as, such as Boolean or
                // Integer, and String.valueOf turns them back into text, for example Boolean true
                // into "true".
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
        // Only text equal to "true" (case ignored) counts as on. An absent key gives "", which
        // parses as false.
        return Boolean.parseBoolean(getConfigValue(context, key));
    }
}
