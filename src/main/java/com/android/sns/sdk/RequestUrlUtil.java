/*
 * Builds request URL strings from the app's manifest settings. The prefix and the full request URL
 * both read appID and companyID through DeviceInfo, and formatPair joins a platform number and a
 * value with "|".
 */
package com.android.sns.sdk;

import android.content.Context;

import com.android.sns.sdk.constant.GlobalConstants;

public final class RequestUrlUtil {
    private static final String TAG = "StringUtil";

    private RequestUrlUtil() {
    }

    public static String buildUrlPrefix(Context context) {
        String appId = DeviceInfo.getConfigValue(context, "appID");
        String companyId = DeviceInfo.getConfigValue(context, "companyID");
        // For example, appID "12" and companyID "7" give the decoded host followed by "12_7_3018".
        return HostDecoder.decode(GlobalConstants.REQ_AGE_HOST) + appId + "_" + companyId + "_" + 3018;
    }

    public static String buildRequestUrl(Context context, String host, String apiToken) {
        // The format receives six arguments in order: SDK version, appID, companyID, channel ID,
        // host and apiToken.
        return String.format(GlobalConstants.REQ_PRE_FORMAT, SdkInit.sdkVersion, DeviceInfo.getConfigValue(context, "appID"), DeviceInfo.getConfigValue(context, "companyID"), DeviceInfo.getChannelId(context), host, apiToken);
    }

    public static String formatPair(int platform, String valueStr) {
        // For example, platform 2 and "abc" give "2|abc".
        return String.format("%d|%s", platform, valueStr);
    }
}
