/*
 * Tells whether a string is non-null and has at least one character.
 */
package com.android.sns.sdk.base.util;

public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isNotEmptyString(String str) {
        return str != null && str.length() > 0;
    }
}
