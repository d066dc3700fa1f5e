package com.rennonix.ga.base.util;

import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern MOBILE_PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern BLANK_PATTERN = Pattern.compile("\\s");

    /**
     * null, "" and text of only whitespace are blank.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEquals(String actual, String expected) {
        return ObjectUtils.isEquals(actual, expected);
    }

    /**
     * An 11-digit mainland mobile number; spaces, as in "nnn nnnn nnnn", are ignored.
     */
    public static boolean isMobilePhone(String phone) {
        return phone != null && MOBILE_PHONE_PATTERN.matcher(replaceBlank(phone)).matches();
    }

    /**
     * Removes every whitespace character (spaces, tabs, line breaks); null gives "".
     */
    public static String replaceBlank(String str) {
        return str == null ? "" : BLANK_PATTERN.matcher(str).replaceAll("");
    }

    public static String join(String[] array, String separator) {
        if (array == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(array[i]);
        }
        return sb.toString();
    }
}
