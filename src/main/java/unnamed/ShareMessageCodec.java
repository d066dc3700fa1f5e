/*
 * Converts share messages to and from a text format with a fixed prefix. Formatting writes
 * 【title】owner【extra】footer#number# for type 1, or 【title】footer#number# for room shares. Parsing
 * tries the full pattern first and then the room pattern, and returns null for empty text, no
 * match, or a number that is not positive. parseIfChanged skips text equal to lastText, which only
 * setLastText updates.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShareMessageCodec {
    private static String lastText = "";
    /**
     * Groups: 1 title, 2 owner, 3 extra, 4 footer, 5 digits. The (.+) groups are greedy, so
     * brackets inside a field can shift where later groups start.
     */
    private static final Pattern SHARE_PATTERN = Pattern.compile("^#TT语音传送门#长按复制整段信息，打开TT语音即可立刻直接加入\\s*【(.+)】(.+)【(.+)】(.+)#(\\d+)#\\s*");
    /**
     * Room form: only the title and the number are captured, and the .* skips any text between 】
     * and #number#.
     */
    private static final Pattern ROOM_PATTERN = Pattern.compile("^#TT语音传送门#长按复制整段信息，打开TT语音即可立刻直接加入开黑房间\\s*【(.+)】.*#(\\d+)#\\s*");

    // Package-level entry points used by ShareMessage2.toText()
    static String shareText(ShareMessage2 msg) {
        return formatShare(msg);
    }

    static String roomShareText(ShareMessage2 msg) {
        return formatRoomShare(msg);
    }

    public static ShareMessage2 parse(String text) {
        return parseInternal(text);
    }

    public static ShareMessage2 parseIfChanged(String text) {
        // Text equal to the last recorded text gives null without parsing. lastText starts empty,
        // and empty text parses to null anyway.
        if (!lastText.equals(text)) {
            return parseInternal(text);
        }
        return null;
    }

    private static ShareMessage2 parseInternal(String text) {
        if (!TextUtils.isEmpty(text)) {
            Matcher matcher = SHARE_PATTERN.matcher(text);
            if (matcher.find() && matcher.groupCount() >= 5) {
                String title = matcher.group(1).replaceAll("\n", "");
                String owner = matcher.group(2).replaceAll("\n", "");
                String extra = matcher.group(3).replaceAll("\n", "");
                String footer = matcher.group(4).replaceAll("\n", "");
                // A digit run longer than int range yields null. Zero is rejected
                // just below.
                int number;
                try {
                    number = Integer.parseInt(matcher.group(5));
                } catch (NumberFormatException e) {
                    return null;
                }
                // A number of 0 returns null without trying the room pattern.
                if (number > 0) {
                    return new ShareMessage2(title, owner, extra, footer, number);
                }
                return null;
            }
            Matcher roomMatcher = ROOM_PATTERN.matcher(text);
            if (roomMatcher.find() && matcher.groupCount() >= 2) {
                String titleNew = roomMatcher.group(1).replaceAll("\n", "");
                int numberNew;
                try {
                    numberNew = Integer.parseInt(roomMatcher.group(2));
                } catch (NumberFormatException e) {
                    return null;
                }
                if (numberNew > 0) {
                    return new ShareMessage2(titleNew, numberNew);
                }
            }
        }
        return null;
    }

    public static void setLastText(String text) {
        lastText = text;
    }

    private static String formatShare(ShareMessage2 msg) {
        // Example: title A, owner B, extra C, footer D and number 7 give the prefix followed by
        // 【A】B【C】D#7#, which SHARE_PATTERN reads back into the same five values.
        return "#TT语音传送门#长按复制整段信息，打开TT语音即可立刻直接加入" + String.format("【%s】%s【%s】%s#%d#", msg.title, msg.owner, msg.extra, msg.footer, Integer.valueOf(msg.number));
    }

    private static String formatRoomShare(ShareMessage2 msg) {
        return "#TT语音传送门#长按复制整段信息，打开TT语音即可立刻直接加入开黑房间" + String.format("【%s】%s#%d#", msg.title, msg.footer, Integer.valueOf(msg.number));
    }
}
