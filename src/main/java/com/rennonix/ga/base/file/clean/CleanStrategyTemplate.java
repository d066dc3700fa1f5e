/*
 * Base for chained cleaning strategies. Each one wraps an optional next strategy, runs its own
 * cleanImpl on the path and then hands the same path to the wrapped strategy. Cancelling sets a
 * flag here and passes the cancel down the whole chain.
 */
package com.rennonix.ga.base.file.clean;

import android.os.SystemClock;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;

import java.io.File;

public abstract class CleanStrategyTemplate implements FileCleanStrategy {

    private FileCleanStrategy strategy;
    /**
     * Once cancel sets this flag it is never cleared, so a cancelled strategy turns away every
     * later clean call.
     */
    private boolean isCanceled = false;


    /**
     * 模板。
     * 实现类可以设置采用的清理策略。
     */
    public CleanStrategyTemplate(FileCleanStrategy strategy) {
        this.strategy = strategy;
    }


    /**
     * 不公开
     */
    protected FileCleanStrategy getWrappedStrategy(){
        return this.strategy;
    }

    @Override
    public void clean(String dirPath) {
        // A null or blank path ends the call before anything on disk is touched.
        if (StringUtils.isBlank(dirPath)) {
            Log.v("CleanStrategyTemplate", "invalid dir path, stop clean.");
            return;
        }

        if(isCanceled){
            Log.v("CleanStrategyTemplate","job canceled. stop clean.");
            return;
        }
        Log.v("CleanStrategyTemplate", "path to clean : " + dirPath);
        File file = new File(dirPath);
        if(file.exists()){
            long start = SystemClock.elapsedRealtime();
            cleanImpl(file);
            long consume = SystemClock.elapsedRealtime() - start;
            Log.v("CleanStrategyTemplate","clean cost :  " + consume);
            // The wrapped strategy runs after this level's own work. It is skipped if cancel
            // arrived while cleanImpl was running.
            if(strategy != null &&!isCanceled) {
                strategy.clean(dirPath);
            }
        }else{
            Log.v("CleanStrategyTemplate","target not a directory, skip clean!");
        }
    }
    @Override
    public void cancel(){
        this.isCanceled = true;
        if(strategy != null){
            strategy.cancel();
        }
    }

    @Override
    public boolean isCanceled(){
        return isCanceled;
    }

    protected abstract void cleanImpl(File file);
}
