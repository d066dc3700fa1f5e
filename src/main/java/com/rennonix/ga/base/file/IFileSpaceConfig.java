package com.rennonix.ga.base.file;

/** 
 * 文件空间配置 
 */
@Deprecated
public interface IFileSpaceConfig {

    /**
     * 应用持久化存储的文件根目录.
     *
     * @return 目录路径
     */
    public String getAppPersistenceDirPath(String groupName);

    /**
     * app文件下载目录
     *
     * @return 目录路径
     */
    public String getAppDownloadDirPath();

    /**
     * app缓存目录
     *
     * @return 目录路径
     */
    public String getAppCacheDirPath();

    /**
     * app录音文件根目录
     *
     * @return app录音文件根目录
     */
    public String getAppVoiceDirPath();
    
    /**
     * 获取app 用户录音文件根目录
     *
     * @param uid 用户id
     * @return 用户录音文件目录
     */
    @Deprecated
    public String getUserVoiceDirPath(int uid);

    /**
     * 获取应用用户录音文件根目录
     * @param uid 用户id
     * @param account 手机号码或者Emal等，唯一标识用户身份的数据
     * @return 用户录音文件目录
     */
    public String getUserVoiceDirPathV2(int uid, String account);
    
    /**
     * 获取app图片文件根目录
     *
     * @return app图片文件根目录
     */
    public String getAppImageDirPath();

    /**
     * 获取应用文件根目录
     *
     * @return 应用文件根目录
     */
    public String getAppFileDirPath();

    /**
     * 临时文件存储根目录。
     * @return 临时文件存储目录
     */
    public String getAppTempFileDirPath();

    /**
     * 自定义表情文件根目录
     * @return app自定义表情文件的根目录。
     */
    public String getAppFaceDirPath();

    /**
     * 获取应用用户图片文件根目录
     *
     * @param uid 用户id
     * @return 用户图片文件
     */
    @Deprecated
    public String getUserImageDirPath(int uid);

    /**
     * 获取应用用户图片文件根目录
     * @param uid 用户id
     * @param account 手机号码或者Emal等，唯一标识用户身份的数据
     * @return 用户图片根目录
     */
    public String getUserImageDirPathV2(int uid, String account);
    
    /**
     * 获取用户临时文件存储目录
     * @param uid 用户id
     * @return 用户临时文件存储目录
     */
    @Deprecated
    public String getUserFileTempDirPath(int uid);

    /**
     * 获取用户临时文件存储目录
     * @param uid 用户ID
     */
    public String getUserFileTempDirPathV2(int uid, String account);
    
    /**
     * 获取应用用户文件根目录
     *
     * @param uid 用户id
     * @return 用户文件的根目录
     */
    public String getUserFileDirPath(int uid);

    /**
     * 获取应用中自定义表情的根目录。
     * @param uid 用户id
     * @return 用户自定义表情文件根目录
     */
    public String getUserFaceDirPath(int uid);

    /**
     * 获取缩略图的根目录。
     */
    public String getUserThumbDirPath(int uid);

    /**
     * 获取缩略图的根目录。
     */
    public String getAppThumbDirPath();
}
