/*
 * Passes each entry of a directory that SuffixFilenameFilter accepts, given this strategy and its
 * suffix list, on to the wrapped strategy. A plain file is passed on without any filtering.
 */
package com.rennonix.ga.base.file.clean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.SuffixFilenameFilter;

public class FilterSubDirBySuffixStrategy extends CleanStrategyTemplate {
    public List<String> suffixList = new ArrayList<>();

    /**
     * 子特定类型子目录条件过滤策略.用于筛选某个目录下的匹配后缀的子文件。
     */
    public FilterSubDirBySuffixStrategy(FileCleanStrategy strategy, List<String> suffixList) {
        super(strategy);
        if(suffixList !=null) {
            this.suffixList.addAll(suffixList);
        }
    }

    /**
     * Overrides the template flow, so the wrapped strategy is called only from cleanImpl. Nothing
     * runs when there is no wrapped strategy or the path does not exist.
     */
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
                File[]files = file.listFiles(new SuffixFilenameFilter(this));
                if(files !=null){
                    for(File subFile : files){
                        getWrappedStrategy().clean(subFile.getPath());
                    }
                }
        }else {
            getWrappedStrategy().clean(file.getPath());
        }


    }
}
