/*
 * Wraps a strategy Context as a Runnable. runClean builds the context, hands the task to
 * ThreadUtils.execute and returns the task, so the caller can cancel it or poll its state.
 */
package com.rennonix.ga.base.file.clean;

import com.rennonix.ga.base.util.ThreadUtils;

import java.util.List;

public class OutdatedFileCleanTask  implements Runnable{
    private boolean isRunning = false;
    private FileCleanStrategy.Context context;
    public OutdatedFileCleanTask(FileCleanStrategy.Context context){
        this.context = context;
    }

    public static FileCleanStrategy immediatelyCleanStrategy(){
        return new ImmediatelyCleanStrategy();
    }

    public static OutdatedFileCleanTask runClean(FileCleanStrategy strategy ,List<String> paths){
        FileCleanStrategy.Context context = new FileCleanStrategy.Context(strategy,paths);
        OutdatedFileCleanTask task =new OutdatedFileCleanTask(context);
        ThreadUtils.execute(task);
        return task;
    }

    public synchronized boolean isCanceled(){
        // With no context there is nothing to run, so the task counts as cancelled.
        return context != null ? context.isCanceled() : true;
    }
    public synchronized void cancel(){
        if(context != null){
            context.cancel();
        }
    }
    @Override
    public void run() {
        // A cancelled task does nothing, and a run call made while clean is still in progress
        // returns at once.
        if(context != null && !context.isCanceled() && !isRunning){
            isRunning = true;
            context.clean();
            isRunning = false;
        }
    }

    public boolean isRunning(){
        return isRunning;
    }
}
