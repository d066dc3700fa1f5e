/*
 * Holds two public constant byte arrays of character codes, which other code converts and reads.
 */
package com.rennonix.ga.base.util;

public class MiscUtil {
    public static final byte[] KK_PKG =
            new byte[]{99, 111, 109, 46, 116, 111, 110, 103, 109, 111, 46, 107, 107};

    public static final byte[] TT_PKG =
            new byte[]{99, 111, 109, 46, 121, 105, 121, 111, 117, 46, 103, 97};
}
