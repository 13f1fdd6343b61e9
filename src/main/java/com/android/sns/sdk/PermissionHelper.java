/*
 * Checks whether the calling process or this app holds a named permission, by comparing the
 * platform's answer with PERMISSION_GRANTED.
 */
package com.android.sns.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
