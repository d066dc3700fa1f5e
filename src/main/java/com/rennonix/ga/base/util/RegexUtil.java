package com.rennonix.ga.base.util;

import java.util.regex.Pattern;

public class RegexUtil {

    /**
     * A web address with or without scheme: a domain name or IPv4 address, optional port and
     * path, e.g. "http://a.example/x?y=1" or "www.example.com".
     */
    public static final Pattern URL_PATTERN = Pattern.compile(
            "((https?|ftp)://)?(([a-zA-Z0-9\\-]+\\.)+[a-zA-Z]{2,}|\\d{1,3}(\\.\\d{1,3}){3})(:\\d+)?"
                    + "(/[\\w\\-.~%!$&'()*+,;=:@/?#]*)?");

    private static final Pattern LOCAL_IMAGE_FILE_PATTERN = Pattern.compile(
            "^(file://)?/\\S.*\\.(jpg|jpeg|png|gif|bmp|webp)$", Pattern.CASE_INSENSITIVE);

    /**
     * The whole text is one web address.
     */
    public static boolean isURL(String text) {
        return text != null && URL_PATTERN.matcher(text.trim()).matches();
    }

    /**
     * The text is the absolute path of an image file, e.g. "/sdcard/DCIM/a.jpg".
     */
    public static boolean isLocalImageFile(String text) {
        return text != null && LOCAL_IMAGE_FILE_PATTERN.matcher(text.trim()).matches();
    }
}
