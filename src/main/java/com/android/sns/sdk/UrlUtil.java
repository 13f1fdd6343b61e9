package com.android.sns.sdk;

import android.net.Uri;

public final class UrlUtil {

    private UrlUtil() {
    }

    /**
     * The URL's last path segment, without its query.
     */
    public static String getFileName(String url) {
        return Uri.parse(url).getLastPathSegment();
    }
}
