/*
 * Formats timestamps as Chinese-style text. Each seconds variant multiplies by 1000 in long
 * arithmetic and delegates to its millisecond form. formatSmartDate chooses between the month-day
 * form and the full-date form.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;

public class TimeFormatter {
    public static String formatClockSeconds(int seconds) {
        // Widening to long before multiplying avoids int overflow: 1700000000 seconds times 1000
        // is far above Integer.MAX_VALUE.
        return formatClock(Long.valueOf(seconds) * 1000);
    }
    public static String formatClock(long millis) {
        // %1$ reuses the single argument for both fields; the result is 24-hour and zero-padded,
        // e.g. "09:05".
        return String.format(Locale.CHINA, "%1$tH:%1$tM", millis);
    }

    public static String formatMonthDaySeconds(int seconds) {
        return formatMonthDay(Long.valueOf(seconds) * 1000);
    }
    public static String formatMonthDay(long millis) {
        return String.format(Locale.CHINA, "%1$tm月%1$td日", millis);
    }

    public static String formatFullDateSeconds(int seconds) {
        return formatFullDate(Long.valueOf(seconds) * 1000);
    }
    public static String formatFullDate(long millis) {
        return String.format(Locale.CHINA, "%1$tY年%1$tm月%1$td日", millis);
    }

    public static String formatSmartDate(int seconds) {
        final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        Calendar stampTime = Calendar.getInstance();
        stampTime.setTimeInMillis(Long.valueOf(seconds) * 1000);
        int stampYear = stampTime.get(Calendar.YEAR);
        // Both Calendars use the default time zone. A same-year stamp gets month and day only; one
        // from any other year, past or future, also gets the year.
        if (currentYear == stampYear) {
            return formatMonthDaySeconds(seconds);
        } else {
            return formatFullDateSeconds(seconds);
        }
    }
}
