/*
 * Computes lower-case hex MD5 digests of strings and of files, and a file's digest can be limited
 * to its leading bytes. A fresh MessageDigest is made per call, so the methods share no digest
 * state. File contents are read in 8 KB chunks.
 */
package com.rennonix.ga.base.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {
    private static final String TAG = "DigestUtils";

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * MD5 is an algorithm every Java platform must provide, so the checked exception is rethrown
     * unchecked instead of being pushed onto callers.
     */
    private static MessageDigest md5Digest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // High nibble first, and the mask removes sign extension: (byte)0xA5 >> 4 is -6, and
            // -6 & 0x0f is 10, giving 'a'; the low nibble then gives '5'.
            chars[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0f];
            chars[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(chars);
    }

    /**
     * The lower-case hex MD5 of the UTF-8 bytes of text.
     */
    public static String md5(String text) {
        try {
            return toHex(md5Digest().digest(text.getBytes("UTF-8")));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The lower-case hex MD5 of the whole file; null if it cannot be read.
     */
    public static String md5(File file) {
        return md5(file, Long.MAX_VALUE);
    }

    /**
     * The lower-case hex MD5 of the first headLength bytes of the file; null if it cannot be read.
     */
    public static String md5(File file, long headLength) {
        MessageDigest digest = md5Digest();
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            long left = headLength;
            int count;
            // Each read asks for no more than the bytes still wanted, so hashing stops exactly at
            // headLength. For example, 10000 reads 8192 and then 1808. With Long.MAX_VALUE the
            // loop ends at end of file.
            while (left > 0 && (count = in.read(buffer, 0, (int) Math.min(buffer.length, left))) != -1) {
                digest.update(buffer, 0, count);
                left -= count;
            }
            return toHex(digest.digest());
        } catch (IOException e) {
            Log.e(TAG, e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e(TAG, e);
                }
            }
        }
    }
}
