// Stand-in: the code hides its own strings behind StringCrypt.decode. This stand-in decodes nothing;
// it returns its argument unchanged.
package com.android.sns.sdk;

public final class StringCrypt {

    private StringCrypt() {
    }

    public static String decode(String text) {
        return text;
    }
}
