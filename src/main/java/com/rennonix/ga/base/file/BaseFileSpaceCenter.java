/*
 * Maps each kind of app-wide or per-user storage area to a file space. It asks AppConfig for the
 * directory path and wraps it in a new PathFileSpace whose second argument is null. Callers first
 * get the single lazily created instance from getsInstance and then call a space getter. The class
 * holds no other state, so each getter call builds a fresh object and no two calls share one.
 */
package com.rennonix.ga.base.file;

import com.rennonix.ga.base.config.AppConfig;

import unnamed.PathFileSpace;

@Deprecated
public class BaseFileSpaceCenter implements FileSpaceCenter {

    /**
     * Holds the one shared instance and stays null until the first getsInstance call.
     */
    private static FileSpaceCenter sInstance = null;

    private BaseFileSpaceCenter() {

    }

    /**
     * Synchronized so that two threads calling at the same time cannot both see null and each
     * create an instance.
     */
    public synchronized static  FileSpaceCenter getsInstance(){
        if(sInstance == null){
            sInstance = new BaseFileSpaceCenter();
        }
        return sInstance;
    }

    @Override
    public IFileSpace getAppPersistenceSpace(String groupName) {
        return new PathFileSpace(AppConfig.getAppPersistenceDirPath(groupName),null);
    }

    @Override
    public IFileSpace getAppLogSpace() {
        return new PathFileSpace(AppConfig.getAppLogDirPath(), null);
    }

    @Override
    public IFileSpace getAppVoiceSpace() {
        return new PathFileSpace(AppConfig.getAppVoiceDirPath(), null);
    }

    @Override
    public IFileSpace getAppImageSpace() {
        return new PathFileSpace(AppConfig.getAppImageDirPath(), null);
    }

    @Override
    public IFileSpace getAppFileSpace() {
        return new PathFileSpace(AppConfig.getAppFileDirPath(), null);
    }

    @Override
    public IFileSpace getAppFaceSpace() {
        return new PathFileSpace(AppConfig.getAppFaceDirPath(), null);
    }

    @Override
    public IFileSpace getAppTempFileSpace() {
        return new PathFileSpace(AppConfig.getAppTempDirPath(), null);
    }

    @Override
    public IFileSpace getAppThumbDirPath(){
        return new PathFileSpace(AppConfig.getAppThumbDirPath(), null);
    }

    /**
     * The uin goes straight to AppConfig, so that class decides which directory a user gets, and
     * no check is made on the value here.
     */
    @Override
    public IFileSpace getUserVoiceSpace(int uin) {
        return new PathFileSpace(AppConfig.getUserVoiceDirPath(uin), null);
    }

    @Override
    public IFileSpace getUserImageSpace(int uin) {
        return new PathFileSpace(AppConfig.getUserImageDirPath(uin), null);
    }

    @Override
    public IFileSpace getUserFileSpace(int uin) {
        return new PathFileSpace(AppConfig.getUserFilePath(uin), null);
    }

    @Override
    public IFileSpace getUserFaceSpace(int uin){
        return new PathFileSpace(AppConfig.getUserFaceDirPath(uin), null);
    }

    @Override
    public IFileSpace getUserFileTempSpace(int uin) {
        return new PathFileSpace(AppConfig.getUserTempDirPath(uin), null);
    }
    @Override
    public IFileSpace getUserThumbDirPath(int uin) {
        return new PathFileSpace(AppConfig.getUserThumbPath(uin), null);
    }
}
