package com.android.sns.sdk;

import java.nio.charset.StandardCharsets;

/**
 * The encoding of response bodies: two hex digits for each byte of UTF-8 text.
 */
public final class TextCodec {

    private TextCodec() {
    }

    /**
     * A body of odd length, or with a character that is not a hex digit, throws
     * StringIndexOutOfBoundsException.
     */
    public static String decode(String text) throws StringIndexOutOfBoundsException {
        byte[] bytes = new byte[(text.length() + 1) / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(text.charAt(2 * i), 16);
            int low = Character.digit(text.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new StringIndexOutOfBoundsException("not a hex digit near index " + 2 * i);
            }
            bytes[i] = (byte) (high << 4 | low);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
