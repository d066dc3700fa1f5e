package com.rennonix.ga.base.file.clean;

import com.rennonix.ga.base.util.Log;

import java.io.File;

/**
 * 立即清理策略，不看修改时间，直接删除
 */
public class ImmediatelyCleanStrategy extends CleanStrategyTemplate {

    public ImmediatelyCleanStrategy() {
        super(null);
    }

    /**
     * A directory loses its direct entries (a subdirectory only when it is already empty); a plain
     * file is deleted itself.
     */
    @Override
    public void cleanImpl(File file) {
        File[] files;
        if (file.isDirectory()) {
            files = file.listFiles();
        } else {
            files = new File[]{file};
        }
        if (files == null) {
            return;
        }
        for (File item : files) {
            if (isCanceled()) {
                Log.v("ImmediatelyCleanStrategy", "abort. job canceled.");
                return;
            }
            item.delete();
        }
    }
}
