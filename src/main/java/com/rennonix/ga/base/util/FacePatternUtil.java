/*
 * Rewrites face codes in chat text, using the shared ExpressionDataHelper table. One regex matches
 * either fixed codes from [f000] to [f099] or custom codes "[word/nonspace]". replaceFacePattern
 * works from a start index onward and changes only custom codes that have no drawable, turning
 * each into its bracketed name. getShareFacePattern replaces every code the table knows with its
 * display text.
 */
package com.rennonix.ga.base.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FacePatternUtil {
    /**
     * 表情符[f000] - [f099]
     * [(\w+)/(\S+)] 自定义表情
     */
    private static Pattern FacePatten = Pattern.compile("\\[f0[0-9]{2}\\]|\\[(\\w+)/(\\S+?)\\]", Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);

    /**
     * 把部分表情转换成普通文本
     */
    public static String replaceFacePattern(String text, int startIndex) {
        if (text == null) {
            return "";
        }
        // startIndex must lie between 0 and text length, or substring throws. The prefix is copied
        // into sb unchanged and never scanned.
        String tail = text.substring(startIndex);
        Matcher m = FacePatten.matcher(tail);
        StringBuffer sb = new StringBuffer(text.substring(0, startIndex));

        while (m.find()) {
            String sendKey = m.group();
            int resId = ExpressionDataHelper.newInstance().getResIdByCode(sendKey);
            // Codes that have a drawable, and fixed codes without a slash, are skipped, so
            // appendTail or the next appendReplacement copies them as they are.
            if (resId == 0) {
                if (sendKey.contains("/")) {
                    int index = sendKey.indexOf("/");
                    // Leaves the code unchanged when the part before or after the slash is too
                    // short to cut a name from.
                    if (index <= 1 || sendKey.length() <= index + 2) {
                        continue;
                    }
                    // For example, "[abc/hi]" with no drawable becomes "[hi]".
                    String replacement = "[" + sendKey.substring(index + 1, sendKey.length() - 1) + "]";
                    // quoteReplacement makes any "$" or "\" in the name literal instead of a group
                    // reference.
                    m.appendReplacement(sb, Matcher.quoteReplacement(replacement));
                }
            }
        }
        m.appendTail(sb);
        return sb.toString();
    }

    public static String getShareFacePattern(String text) {
        if (text == null) {
            return "";
        }
        Matcher m = FacePatten.matcher(text);
        StringBuffer sb = new StringBuffer();

        while (m.find()) {
            String sendKey = m.group();
            String faceText = ExpressionDataHelper.newInstance().getTextBySendKey(sendKey);
            // Codes unknown to the table give "" and are left in place.
            if (TextUtils.isEmpty(faceText)) {
                continue;
            }
            m.appendReplacement(sb, faceText);
        }

        m.appendTail(sb);
        return sb.toString();
    }
}
