// Stand-in: the code hides its hosts behind HostDecoder.decode. This stand-in decodes nothing; it
// returns its argument unchanged.
package com.android.sns.sdk;

public final class HostDecoder {

    private HostDecoder() {
    }

    public static String decode(String text) {
        return text;
    }
}
