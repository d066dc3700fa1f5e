/*
 * Mission configuration built from a MissionConfigProto and stored as JSON under short keys. The
 * constructor splits the raw reset time, seconds since midnight, into hour, minute and second
 * fields, and getResetTimeMillis turns these into a wall-clock time on the current day. isActive
 * combines a start/expire window, checked through TimeService against the current time in seconds,
 * with a minimum client version.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import com.rennonix.ga.base.util.Log;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class NewMissionConfig {

    private static final String logTag = NewMissionConfig.class.getSimpleName();

    @SerializedName("a")
    private int missionConfId;

    public int getMissionConfId() {
        return missionConfId;
    }

    @SerializedName("b")
    private String name;

    @SerializedName("c")
    private String description;

    @SerializedName("d")
    private long startTime;

    public long getStartTime() {
        return startTime;
    }

    @SerializedName("e")
    private long expireTime;
    
    public long getExpireTime() {
        return expireTime;
    }

    @SerializedName("f")
    private int minClientVersion;

    /**
     * Kept raw for toString; the hour, minute and second fields are derived from it.
     */
    @SerializedName("g")
    private int resetTime; // rawResetTime

    @SerializedName("h")
    private int hour;

    @SerializedName("i")
    private int minute;

    @SerializedName("j")
    private int second;

    /**
     * Example: 3725 gives hour 1, minute 2, second 5. The hour is not wrapped at 24, so 90000
     * gives hour 25.
     */
    private void setTimeOfDay(int timestamp) {
        // timestamp 是从00:00:00开始的秒数
        hour = timestamp / 3600;
        minute = (timestamp / 60) % 60;
        second = timestamp % 60;
    }

    public NewMissionConfig(MissionConfigProto cfg) {
        missionConfId = cfg.missionConfId;
        name = cfg.name;
        description = cfg.description;
        startTime = cfg.startTime;
        expireTime = cfg.expireTime;
        minClientVersion = cfg.minClientVersion;
        resetTime = cfg.resetTime;
        setTimeOfDay(resetTime);
    }

    /**
     * Uses today's date in the default time zone with milliseconds zeroed. Calendar is lenient by
     * default, so an hour above 23 rolls into the next day instead of throwing.
     */
    public long getResetTimeMillis() {
        Calendar c = GregorianCalendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, second);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * 是否在Mission有效期内
     */
    public boolean isActive() {
        boolean ret = false;
        TimeService timeService = ManagerProxy.getManager(TimeService.class);
        // A negative expire time, or a start after the expire time, gives false without asking
        // TimeService. Otherwise the current epoch time divided down to seconds is tested against
        // the window, so both bounds are compared as seconds.
        if(!(getExpireTime() <0 || getStartTime() > getExpireTime())) {
            ret = timeService.inPeriod(System.currentTimeMillis() / 1000, 
                    getStartTime(), getExpireTime());
        } else {
            Log.w(logTag, "ExpireTime " + expireTime + " less than 0, return false");
            ret = false;
        }

        // Even inside the window the config is inactive when the client's version bits are below
        // minClientVersion.
        if (ret) {
            ret = minClientVersion <= ChannelInfo2.getVersionBits();
        }
        return ret;
    }
    
    @Override
    public String toString() {
        return "NewMissionConfig{" +
            "missionConfId=" + missionConfId +
            ", name='" + name + '\'' +
            ", description='" + description + '\'' +
            ", startTime=" + startTime +
            ", expireTime=" + expireTime +
            ", minClientVersion=" + minClientVersion +
            ", resetTime = " + resetTime +
            '}';
    }
}
