package com.rennonix.ga.base.util;

public class ByteUtils {

    /**
     * XORs each byte of src with the key, the key repeating over src; null if either is null or
     * the key is empty.
     */
    public static byte[] bytesXOR(byte[] src, byte[] key) {
        if (src == null || key == null || key.length == 0) {
            return null;
        }
        byte[] result = new byte[src.length];
        for (int i = 0; i < src.length; i++) {
            result[i] = (byte) (src[i] ^ key[i % key.length]);
        }
        return result;
    }

    /**
     * "0a1B" gives {0x0a, 0x1b}; null for null or blank text.
     */
    public static byte[] hexStringToBytes(String hex) {
        if (StringUtils.isBlank(hex)) {
            return null;
        }
        hex = hex.trim();
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return result;
    }
}
