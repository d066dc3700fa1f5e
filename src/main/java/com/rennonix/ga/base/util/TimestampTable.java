/*
 * Throttles repeated work per string key by recording when each key last fired on the monotonic
 * elapsed-realtime clock, in milliseconds, with a default window of 180000.
 */
package com.rennonix.ga.base.util;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class TimestampTable {
    private Map<String, Long> timestampMap = new HashMap<>();
    private long expiration = 180000;

    public TimestampTable() {}

    public TimestampTable(long defaultExpiration) {
        this.expiration = defaultExpiration;
    }

    public boolean update(String key) {
        boolean needDo;

        long currentTime = SystemClock.elapsedRealtime();
        Long cachedTime = timestampMap.get(key);

        // A key fires if it is new or its window has passed, e.g. a key stamped at 10000 returns
        // false at 189999 but true at 190000 and is restamped.
        if (cachedTime == null || currentTime - cachedTime >= expiration) {
            timestampMap.put(key, currentTime);
            needDo = true;
        } else {
            needDo = false;
        }

        return needDo;
    }

    public void forceUpdate(String key) {
        timestampMap.put(key, SystemClock.elapsedRealtime());
    }

    /**
     * Each feature's string form is followed by an underscore, then "tsk", so ("a", 3) gives
     * "a_3_tsk".
     */
    public String featuresToKey(Object... features) {
        StringBuilder sb = new StringBuilder(30);

        for (int i = 0; i < features.length; i++) {
            sb.append(features[i]).append('_');
        }

        sb.append("tsk");
        return sb.toString();
    }
}
