/*
 * Static helpers that turn timestamps into display text and place popups from view geometry.
 * formatRelativeDate compares a millisecond time with today's midnight and the current week to
 * choose a format, and uses getDayPeriodLabel for an hour-based part-of-day label read from string
 * resources. The popup helpers climb a view's parent chain, summing each ancestor's left and top,
 * to turn parent-relative coordinates into coordinates in the outermost ancestor reached.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewParent;
import android.widget.PopupWindow;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 时间转换工具类
 */
public final class TimeUtils {

	private static final long[] vibratePattern = new long[] { 300, 200, 300, 200 };

	private static final TimeZone gmtZone = TimeZone.getTimeZone("GMT");

	/**
	 * Input is in seconds and is multiplied by 1000 for Date; the pattern is applied in the
	 * device's default time zone.
	 */
	public static String formatTimestamp(long timestampInSeconds) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = new Date(timestampInSeconds * 1000);
		return sdf.format(date);
	}

	/**
	 * Works in whole seconds of the current clock; the result is negative when the timestamp lies
	 * in the future.
	 */
	public static long secondsSince(long timestampInSeconds) {
		long currSeconds = System.currentTimeMillis() / 1000;
		return currSeconds - timestampInSeconds;
	}

	/**
	 * Maps a millisecond offset from midnight to a label: under 6 h dawn, under 12 h morning,
	 * under 13 h noon, under 18 h afternoon, otherwise night, while a negative offset gives empty
	 * text. Example: 14 h is 50,400,000 ms and lands in the afternoon branch.
	 */
	public static CharSequence getDayPeriodLabel(Context context, long periodMillis) {
		if (periodMillis < 0) {
			return "";
		} else if (periodMillis < (6 + 0) * 3600000L) {
			return context.getString(R.string.time_dawn);
		} else if (periodMillis < (12 + 0) * 3600000L) {
			return context.getString(R.string.time_morning);
		} else if (periodMillis < (13 + 0) * 3600000L) {
			return context.getString(R.string.time_noon);
		} else if (periodMillis < (18 + 0) * 3600000L) {
			return context.getString(R.string.time_afternoon);
		} else {
			return context.getString(R.string.time_night);
		}
	}

	public static CharSequence formatRelativeDate(Context context, long messageTime, boolean needShort) {

		GregorianCalendar now = new GregorianCalendar();

		// messageTime is epoch milliseconds; values under one hour, such as 0, count as no time
		// and give empty text.
		if (messageTime < DateUtils.HOUR_IN_MILLIS) {
			return "";
		}

		// Midnight of the current day in the default zone, built from year, month and day only.
		GregorianCalendar today = new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH),
				now.get(Calendar.DAY_OF_MONTH));
		long todayOffset = messageTime - today.getTimeInMillis();
		// A time after today's midnight and at most 24 hours later shows the period label plus the
		// short time; midnight itself fails the > 0 test.
		if (todayOffset > 0 && todayOffset <= DateUtils.DAY_IN_MILLIS) {
			StringBuilder sb = new StringBuilder();
			sb.append(getDayPeriodLabel(context, todayOffset)).append(
					DateFormat.format(context.getString(R.string.time_short_format), messageTime));
			return sb;
		}

		// This window starts one day before today's midnight; a hit is labelled with the
		// time_tomorrow string and the period taken from that shifted offset.
		long tomorrowOffset = messageTime - today.getTimeInMillis() + DateUtils.DAY_IN_MILLIS;
		if (tomorrowOffset > 0 && tomorrowOffset <= DateUtils.DAY_IN_MILLIS) {

			StringBuilder sb = new StringBuilder();

			if (needShort)
				sb.append(context.getString(R.string.time_tomorrow)).append(" ")
						.append(getDayPeriodLabel(context, tomorrowOffset));
			else
				sb.append(context.getString(R.string.time_tomorrow)).append(" ")
						.append(getDayPeriodLabel(context, tomorrowOffset))
						.append(DateFormat.format(context.getString(R.string.time_short_format), messageTime));
			return sb;

		}
		GregorianCalendar targetGregDay = new GregorianCalendar();
		targetGregDay.setTimeInMillis(messageTime);

		// special case: day of week, also display period of day
		if (now.get(Calendar.YEAR) == targetGregDay.get(Calendar.YEAR)
				&& now.get(Calendar.WEEK_OF_YEAR) == targetGregDay.get(Calendar.WEEK_OF_YEAR)) {
			StringBuilder sb = new StringBuilder();
			sb.append(DateFormat.format("E ", targetGregDay));
			// The period comes from the hour of day alone, so minutes are dropped: 14:45 is passed
			// as 14 h and gives afternoon.
			sb.append(getDayPeriodLabel(context, DateUtils.HOUR_IN_MILLIS * targetGregDay.get(Calendar.HOUR_OF_DAY)));
			if (!needShort)
				sb.append(DateFormat.format(context.getString(R.string.time_short_format), messageTime));
			return sb;
		}

		// normal case: date plus period of day
		else {

			// Within the current year the date formats leave out the year; the long forms first
			// insert the period label into the format string.
			if (now.get(Calendar.YEAR) == targetGregDay.get(Calendar.YEAR)) {
				if (needShort)
					return DateFormat.format(context.getString(R.string.time_short_mico_date), messageTime);
				else
					return DateFormat.format(
							context.getString(R.string.time_mico_date,
									getDayPeriodLabel(context, targetGregDay.get(Calendar.HOUR_OF_DAY) * DateUtils.HOUR_IN_MILLIS)).toString(),
							messageTime);
			} else {
				if (needShort)
					return DateFormat.format(context.getString(R.string.time_short_mico_year_date), messageTime);
				else
					return DateFormat.format(context.getString(R.string.time_msg_time,
							getDayPeriodLabel(context, targetGregDay.get(Calendar.HOUR_OF_DAY) * DateUtils.HOUR_IN_MILLIS)).toString(),
							messageTime);
			}

		}

	}

	/**
	 * 获取popWindow的居中位置
	 */
	public static Pair<Integer, Integer> getPopupCenterPosition(View anchorView, PopupWindow popup) {

		int popupWidth = popup.getWidth();
		int popupHeight = popup.getHeight();
		int anchorWidth = anchorView.getWidth();
		int anchorHeight = anchorView.getHeight();

		int x = anchorView.getLeft();
		int y = anchorView.getTop();

		// Half the size difference centres the popup on the anchor and is negative when the popup
		// is larger: anchor 100 px wide, popup 160 px gives −30.
		int marginLeft = (anchorWidth - popupWidth) / 2;
		int marginTop = (anchorHeight - popupHeight) / 2;

		ViewParent vp = anchorView.getParent();
		// Stops at the first parent whose own parent is null; that topmost parent's offset is
		// neither added nor cast.
		while (vp.getParent() != null) {
			View v = (View) vp;
			x += v.getLeft();
			y += v.getTop();
			vp = v.getParent();
		}

		return Pair.create(x + marginLeft, y + marginTop);
	}

	/**
	 * @param offsetX
	 *            x 方向的偏移
	 * @param offsetY
	 *            y 方向的偏移
	 */
	public static Pair<Integer, Integer> getPopupAnchoredPosition(View anchorView, int offsetX, int offsetY) {

		int x = anchorView.getRight();
		int y = anchorView.getTop();

		int rightX = anchorView.getRight();
		int bottomY = anchorView.getTop();

		ViewParent vp = anchorView.getParent();
		while (vp.getParent() != null) {
			View v = (View) vp;
			y += v.getTop();
			x += v.getLeft();
			rightX = v.getRight();
			bottomY = v.getBottom();
			vp = v.getParent();
		}

		// Gives the distance from the anchor's right edge to the outermost added ancestor's right
		// edge, and from its top to that ancestor's bottom, plus the offsets: ancestor width 1080
		// and anchor right 1000 with no inner offset give 80 + offsetX.
		return Pair.create(rightX - x + offsetX, bottomY - y + offsetY);
	}

	/**
	 * Each bottom is relative to that view's own parent; the result is positive only when the
	 * child's bottom exceeds the parent's by more than otherValue.
	 */
	public static int getBottomDifference(View parentView, View childView, int otherValue) {
		return childView.getBottom() - parentView.getBottom() - otherValue;
	}

}
