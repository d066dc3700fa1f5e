/*
 * Defines the chainable cleaning contract. Also defines a Context that runs one strategy over a
 * fixed list of paths in order and forwards cancel and isCanceled to that same strategy.
 */
package com.rennonix.ga.base.file.clean;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件清除策略
 *
 * 用于文件清理. 实现类可以通过组合的方式嵌套来多重复杂文件清理任务.
 * clean方法用于清理文件. cancel方法用于作业取消.
 */
public interface FileCleanStrategy {
    /**
     * 开始清理
     */
    void clean(String fileOrDirPath);

    /**
     * 取消作业
     */
    void cancel();

    /**
     * 作业是否已经被取消
     */
    boolean isCanceled();

    class Context  {
        private FileCleanStrategy strategy = null;
        private List<String> pathsToClean = new ArrayList<>();

        /**
         * 文件清理策略的上下文。
         * 用法:
         * 多重目录清理方式: 对同一类型（文件夹）的清理策略。
         * 多重类型（文件夹）清理方式：不同类型（文件夹）的清理策略。
         */
        public Context(FileCleanStrategy strategy, List<String> dirs){
            this.strategy = strategy;
            // The paths are copied, so later changes to the caller's list do not affect this run.
            // A null or empty list leaves nothing to clean.
            if(dirs != null && dirs.size()>0) {
                this.pathsToClean.addAll(dirs);
            }
        }

        public void clean(){
            // Context itself does not check for cancellation between paths and leaves that to the
            // strategy.
            for(String dirPath : pathsToClean){
                strategy.clean(dirPath);
            }
        }

        /**
         * 取消清理作业。
         */
        public void cancel(){
            strategy.cancel();
        }

        /**
         * 作业是否被中断与取消
         */
        public boolean isCanceled(){
            return strategy.isCanceled();
        }

    }
}
