package com.rennonix.ga.base.util;

import android.util.Base64;

/**
 * Base64 with the flags of android.util.Base64 (0 for DEFAULT, Base64.URL_SAFE, ...).
 */
public class Base64Utils {

    public static String encodeToString(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }

    /**
     * Throws IllegalArgumentException on bad input.
     */
    public static byte[] decode(byte[] input, int flags) {
        return Base64.decode(input, flags);
    }
}
