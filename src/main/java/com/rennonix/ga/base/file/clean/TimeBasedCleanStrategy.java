/*
 * Deletes files whose last-modified time is older than a threshold, then passes the same path to
 * any wrapped strategy through the template. For a directory, the candidates come from
 * ExpiredFileFilter, given this strategy and the current time. A single file is judged here.
 */
package com.rennonix.ga.base.file.clean;

import android.os.SystemClock;

import com.rennonix.ga.base.util.Log;

import java.io.File;
import java.util.Date;

import unnamed.ExpiredFileFilter;

/**
 * 基于最后修改时间的清理策略
 */
public class TimeBasedCleanStrategy extends CleanStrategyTemplate {
    /**
     * 最近修改时间范围。
     * 当前时间 - 最后修改时间 > 此时间，就要被删除。
     * 注意，慎重考虑清理文件的设计时间范围。
     */
    public long thresholdInMs = 604800 * 1000/2;
    /**
     * The default threshold is 302400 seconds, which the field above holds as 302,400,000 ms, or
     * three and a half days.
     */
    public static final long DEFAULT_TIME_THRESHOLD_IN_SEC = 604800/2;

    public TimeBasedCleanStrategy(FileCleanStrategy strategy, long timeInSec){
        super(strategy);
        // A zero or negative value keeps that default.
        if(timeInSec > 0) {
            this.thresholdInMs = timeInSec * 1000;
        }
    }
    @Override
    public void cleanImpl(File file) {
        long currentTime = new Date().getTime();
        File[] files = null;
        if(file.isDirectory()){
            files = file.listFiles(new ExpiredFileFilter(this,currentTime));
        }else{
            // A file with a future time is never expired. With the default threshold, a file
            // modified 400,000,000 ms ago is deleted and one modified 300,000,000 ms ago is kept.
            if (currentTime > file.lastModified()) {
                long duration = (currentTime - file.lastModified());
                if (duration > thresholdInMs) {
                    files = new File[]{file};
                }
            }
        }

        if(files == null){
            files = new File[0];
        }

        long start = SystemClock.elapsedRealtime();
        for(File item : files){
            // Cancellation is checked before each delete, so an abort leaves any unreached files
            // in place.
            if (isCanceled()) {
                Log.v("TimeBasedCleanStrategy","abort. job canceled.");
                return;
            }
            item.delete();
        }
        long consume = SystemClock.elapsedRealtime() - start;
        Log.v("TimeBasedCleanStrategy",String.format("delete cost : %d ",consume));
    }

}
