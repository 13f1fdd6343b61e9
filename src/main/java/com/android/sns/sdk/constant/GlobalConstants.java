package com.android.sns.sdk.constant;

public final class GlobalConstants {
    /**
     * The encoded host that HostDecoder.decode takes. The sources do not give it, so it is empty.
     */
    public static final String REQ_AGE_HOST = "";

    /**
     * SDK version, appID, companyID, channel id, host and API token, in that order.
     */
    public static final String REQ_PRE_FORMAT = "%s_%s_%s_%s_%s_%s";

    private GlobalConstants() {
    }
}
