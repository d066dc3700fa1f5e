/*
 * Narrows a directory down to the child entries that SubDirNameFilter accepts, which it is given
 * this strategy to filter with. Each accepted entry goes to the wrapped strategy, while a plain
 * file path is passed on unchanged. Nothing happens when there is no wrapped strategy or the path
 * does not exist.
 */
package com.rennonix.ga.base.file.clean;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.SubDirNameFilter;

public class FilterSubDirByNameStrategy extends CleanStrategyTemplate {
    private static final String TAG = FilterSubDirByNameStrategy.class.getSimpleName();

    /**
     * This list is public and mutable. It can also grow through addSubDirName, which drops null or
     * blank names.
     */
    public List<String> subDirNameList = new ArrayList<>();
    /**
     * 子特定类型子目录条件过滤策略.用于筛选某个目录下的特定子目录. 当子目录没找到时,会跳过
     * @param dirList 指定子目录的名称
     */
    public FilterSubDirByNameStrategy(FileCleanStrategy strategy,List<String> dirList) {
        super(strategy);
        if(dirList !=null) {
            this.subDirNameList.addAll(dirList);
        }
    }
    public void addSubDirName(String dirName){
        if(!StringUtils.isBlank(dirName)){
            subDirNameList.add(dirName);
        }
    }

    /**
     * Overrides the template flow, so the wrapped strategy is reached only from here or from
     * cleanImpl, never a second time for the same path.
     */
    @Override
    public  void clean(String dirPath){
        if(getWrappedStrategy() != null) {
            File file = new File(dirPath);
            if (file.exists()) {
                if(file.isDirectory()) {
                    Log.v(TAG,"is dir, filter sub dir by name.");
                    cleanImpl(file);
                }else{
                    Log.v(TAG,"is file, commit.");
                    getWrappedStrategy().clean(dirPath);
                }
            }
        }
    }

    @Override
    public void cleanImpl(File file) {
        File[]subDirs = file.listFiles(new SubDirNameFilter(this));
        // listFiles returns null when the directory cannot be read. That case is logged and
        // treated as having no matches.
        if(subDirs ==null){
            Log.v(TAG,"no sub dirs, skip");
        }else{
            Log.v(TAG,"current path : %s filtered dir by %s result is: %s",file.getPath(),this.subDirNameList.toString(), Arrays.toString(subDirs));
            for(File subDir : subDirs){
                getWrappedStrategy().clean(subDir.getPath());
            }
        }

    }
}
