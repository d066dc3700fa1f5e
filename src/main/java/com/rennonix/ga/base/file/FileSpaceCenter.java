package com.rennonix.ga.base.file;

import java.util.List;

/**
 * 文件空间中心
 * 按用户、系统空间来划分文件系统空间
 *
 */
@Deprecated
public interface FileSpaceCenter {
    /**
     * 获取app持久化文件空间
     */
    public IFileSpace getAppPersistenceSpace(String groupName);

    /**
     * 获取app日志文件空间
     *
     * @return 日志文件空间
     */
    public IFileSpace getAppLogSpace();

    /**
     * 获取app录音空间
     *
     * @return 录音文件空间
     */
    public IFileSpace getAppVoiceSpace();

    /**
     * 获取app图片空间
     *
     * @return 网络下载的图片文件空间
     *
     */
    public IFileSpace getAppImageSpace();


    /**
     * 获取app文件空间
     *
     * @return 网络下载的普通文件空间
     *
     */
    public IFileSpace getAppFileSpace();


    /**
     * 获取自定义表情空间。
     */
    public IFileSpace getAppFaceSpace();


    /**
     * 获取临时文件存储空间。
     * @return 临时文件存储空间
     */
    public IFileSpace getAppTempFileSpace();

    /**
     * 获取缩略图空间。
     * @return 缩略图空间
     */
    public IFileSpace getAppThumbDirPath();

    /**
     * 获取用户录音文件空间
     *
     * @param uid 用户id
     */
    public IFileSpace getUserVoiceSpace(int uid);

    /**
     * 获取用户图片文件空间
     *
     * @param uid 用户id
     */
    public IFileSpace getUserImageSpace(int uid);

    /**
     * 获取用户普通文件空间
     *
     * @param uid 用户id
     *
     */
    public IFileSpace getUserFileSpace(int uid);

    /**
     * 获取用户表情空间
     *
     * @param uid 用户id
     */
    public IFileSpace getUserFaceSpace(int uid);

    /**
     * 获取用户临时文件存储空间
     * @param uid 用户id
     */
    public IFileSpace getUserFileTempSpace(int uid);

    /**
     * 获取缩略图存储空间。
     */
    public IFileSpace getUserThumbDirPath(int uid);

    /**
     * 文件空间 
     * 定义了目录下文件的相应读写操作
     * 
     */
    interface IFileSpace {

        /**
         * 向指定的文件中写入数据
         * @param filePath 文件存放目录
         * @param content 写入的内容
         *
         * @return 是否写入成功
         */
        public boolean write(String filePath, String content);

        /**
         * 向指定的文件中写入多条数据
         * @param filePath 文件存放目录
         * @param content 写入的内容
         *
         * @return 是否写入成功
         */
        public boolean write(String filePath,List<String>content);
        
        /**
         * 向指定的文件中写入数据
         * @param append end of file
         */
        public boolean write(String filePath, String data, boolean append);

        /**
         * 向指定的文件中写入数据
         * @param filePath 文件存放目录
         * @param data 待写入的数据
         *
         * @return 是否写入成功
         */
        public boolean write(String filePath, byte[] data);
                
        /**
         * 根据文件名读取文件的内容
         * @param filePath 文件所在目录
         *
         * @return 返回读取到的内容
         */
        public String readTextFromFile(String filePath);

        /**
         * 根据文件名读取文件的内容
         * @param filePath 文件所在目录
         *
         * @return 返回读取到的数据内容
         */
        public byte[] readBinaryFromFile(String filePath);

        /**
         * 根据文件名读取文件的内容,以list返回读取到的数据
         * @param filePath 文件全路径(包括文件名)
         *
         * @return 文本各行内容的list,无法读取时返回null
         */
        public List<String> readTextAsListFromFile(String filePath);
    }
}
