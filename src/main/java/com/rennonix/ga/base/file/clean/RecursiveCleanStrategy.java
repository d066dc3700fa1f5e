/*
 * Walks the entries that DirectoryFilter accepts below the given directory, depth-first. Each one
 * goes to the wrapped strategy before the walk descends into it, and the template then passes the
 * starting directory last.
 */
package com.rennonix.ga.base.file.clean;

import com.rennonix.ga.base.util.Log;

import java.io.File;
import java.util.Arrays;

import unnamed.DirectoryFilter;

public class RecursiveCleanStrategy extends CleanStrategyTemplate {

    private static final String TAG = RecursiveCleanStrategy.class.getSimpleName();

    /**
     * 启用递归遍历。
     * 在任务取消的时候，中断遍历。
     *
     * @param strategy 对每个子目录执行的清理策略
     */
    public RecursiveCleanStrategy(FileCleanStrategy strategy) {
        super(strategy);
    }

    @Override
    public void cleanImpl(File file) {
        if (isCanceled()) {
            return;
        }

        if (file.isDirectory()) {
            cleanChildrenDirs(file);
        }

    }

    private void cleanChildrenDirs(File file) {
        // Example: a root containing a, which contains b, both accepted. The wrapped strategy sees
        // a, then a/b, then root. Cancellation is checked before each child.
        File[] files = file.listFiles(new DirectoryFilter(this));
        if (files != null) {
            Log.v(TAG,"current dir %s children dirs :%s", file.getPath(), Arrays.toString(files));
            for (File childrenDir : files) {
                if (isCanceled()) {
                    //任务被取消，中断所有遍历过程
                    return;
                }
                if (getWrappedStrategy() != null) {
                    getWrappedStrategy().clean(childrenDir.getPath());
                    cleanChildrenDirs(childrenDir);
                }
            }
        }
    }
}
