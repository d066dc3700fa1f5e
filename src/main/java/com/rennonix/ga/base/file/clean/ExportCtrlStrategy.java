/*
 * Splits a path by whether it is a controlled directory. Inside such a directory, each child that
 * isFileShouldCommit accepts goes on to the wrapped strategy. Any other path is passed on whole or
 * dropped, depending on the constructor flag.
 */
package com.rennonix.ga.base.file.clean;

import com.rennonix.ga.base.util.Log;

import java.io.File;

/**
 * 按目录是否受控筛选文件，再交给下一个策略清理
 */
public abstract class ExportCtrlStrategy extends CleanStrategyTemplate{

    private boolean directCommitNotUnderCtrlFiles = true;
    private static final String TAG = ExportCtrlStrategy.class.getSimpleName();
    /**
     * 模板。
     * 实现类可以设置采用的清理策略。
     */
    public ExportCtrlStrategy(FileCleanStrategy strategy,boolean directCommitNotUnderCtrlFiles){
        super(strategy);
        this.directCommitNotUnderCtrlFiles = directCommitNotUnderCtrlFiles;
    }


    /**
     * Replaces the template flow, so there is no blank-path or cancel check. The wrapped strategy
     * is reached only through cleanImpl and is not called a second time with the same path.
     */
    @Override
    public void clean(String fileOrDirPath){
        File file = new File(fileOrDirPath);
        if (file.exists()) {
            cleanImpl(file);
        }
    }


    @Override
    public void cleanImpl(File file) {

        if(getWrappedStrategy() != null) {
            boolean isDirUnderCtrl = false;
            if(file.isDirectory()){
                isDirUnderCtrl  =isDirUnderCtrl(file);
            }
            Log.v(TAG,"target to clean %s , is dir under ctrl %b",file.getName(),isDirUnderCtrl);
            if(isDirUnderCtrl){
                //交由下一个接管
                File[] files = file.listFiles();
                // listFiles gives null for an unreadable directory, and then no child is passed
                // on.
                if(files !=null){
                    for (File item : files) {
                        if(isFileShouldCommit(item)) {
                            getWrappedStrategy().clean(item.getPath());
                        }
                    }
                }
            }else{
                // Plain files and uncontrolled directories land here, and they are ignored when
                // the flag is false.
                if(directCommitNotUnderCtrlFiles){
                    getWrappedStrategy().clean(file.getPath());
                }
            }
        }
    }

    protected abstract boolean isDirUnderCtrl(File file);
    protected abstract boolean isFileShouldCommit(File file);

}
