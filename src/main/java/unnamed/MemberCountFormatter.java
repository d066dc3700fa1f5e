package unnamed;

/**
 * Formats server times, which are in seconds. format and formatActiveTime give the time passed
 * ("刚刚", "5分钟前", "3小时前"), falling back to date and clock time after a day or for a future
 * time; formatTime always gives date and clock time. fromDays, fromHours and fromMinutes turn a
 * duration into seconds.
 */
public class MemberCountFormatter {

    public static String format(long seconds) {
        long elapsed = TimeUtils.secondsSince(seconds);
        if (elapsed < 0 || elapsed >= 24 * 3600) {
            return formatTime(seconds);
        } else if (elapsed < 60) {
            return "刚刚";
        } else if (elapsed < 3600) {
            return (elapsed / 60) + "分钟前";
        }
        return (elapsed / 3600) + "小时前";
    }

    public static String formatActiveTime(long seconds) {
        return format(seconds);
    }

    public static String formatTime(long seconds) {
        return TimeUtils.formatTimestamp(seconds);
    }

    public static int fromDays(int days) {
        return days * 24 * 3600;
    }

    public static int fromHours(int hours) {
        return hours * 3600;
    }

    public static int fromMinutes(int minutes) {
        return minutes * 60;
    }
}
