/*
 * Compares an expected MD5 hex string with one computed by DigestUtils, either over the whole file
 * or over its first HEAD_LENGTH bytes. Case is ignored. An empty or null expected value counts as
 * a match without the file being read. The path overloads only wrap the path in a File.
 */
package com.rennonix.ga.base.util;

import android.text.TextUtils;

import java.io.File;

public class FileMD5CheckUtils {
    /**
     * 102400 bytes, that is 100 KiB, passed to DigestUtils as the head length.
     */
    public final static int HEAD_LENGTH = 102400;
    private static final String TAG = FileMD5CheckUtils.class.getSimpleName();

    public static boolean checkFileMD5(String md5, File file) {
        if (TextUtils.isEmpty(md5)) {
            Log.i(TAG, "file true for md5 empty");
            return true;
        }
        String fileMd5 = DigestUtils.md5(file);
        // equalsIgnoreCase returns false if the computed value is null.
        boolean result = md5.equalsIgnoreCase(fileMd5);
        Log.i(TAG, "s %s c %s", md5, fileMd5);
        return result;
    }

    public static boolean checkFileMD5(String md5, String filePath) {
        return checkFileMD5(md5, new File(filePath));
    }

    public static boolean checkFileHeadMD5(String md5, File file) {
        if (TextUtils.isEmpty(md5)) {
            Log.i(TAG, "head true for md5 empty");
            return true;
        }
        String fileMd5 = DigestUtils.md5(file, HEAD_LENGTH);
        boolean result = md5.equalsIgnoreCase(fileMd5);
        Log.i(TAG, "head s %s c %s", md5, fileMd5);
        return result;
    }

    public static boolean checkFileHeadMD5(String md5, String filePath) {
        return checkFileHeadMD5(md5, new File(filePath));
    }
}
