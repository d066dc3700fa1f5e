/*
 * Passes a directory on to the wrapped strategy only when it holds at least a set number of
 * entries. Plain files are passed on only when the strategy is built with COMMIT_FILE_ONLY.
 */
package com.rennonix.ga.base.file.clean;

import java.io.File;

/**
 * 条件过滤装饰器
 */
public class FilterByCountStrategy extends CleanStrategyTemplate {

    public static final long DEFAULT_FILE_COUNT = 1000;
    private long count = DEFAULT_FILE_COUNT;

    public static final boolean COMMIT_DIR_ONLY = true;//仅用于文件夹
    public static final boolean COMMIT_FILE_ONLY = false;//仅用于单个文件
    private boolean commitDirOnly = COMMIT_DIR_ONLY;
    /**
     * 目录下文件数量过滤策略
     * @param count 额定文件数量
     */
    public FilterByCountStrategy(FileCleanStrategy strategy, long count,boolean commitDirOnly){
        super(strategy);
        // A count of zero or less keeps the default of 1000.
        if(count >0) {
            this.count = count;
        }
        this.commitDirOnly = commitDirOnly;
    }


    @Override
    public void clean(String dirPath) {
        if(getWrappedStrategy() != null) {
            File file = new File(dirPath);
            if (file.exists()) {
                cleanImpl(file);
            }
        }
    }

    @Override
    public void cleanImpl(File file) {
        if(file.isDirectory()){
            File []files = file.listFiles();
            // The comparison is inclusive: with count 1000, a directory of 999 entries is skipped
            // and one of 1000 is passed on. A null listing is skipped.
            if(files !=null && files.length >=this.count){
                getWrappedStrategy().clean(file.getPath());
            }
        }else{
            if(commitDirOnly == false) {
                getWrappedStrategy().clean(file.getPath());
            }
        }
    }


}
