package unnamed;

import com.rennonix.ga.model.guild.GuildAlbumInfo;
import com.rennonix.ga.model.guild.GuildPhotoInfo;
import com.rennonix.ga.model.guild.GuildPhotoUploadingInfo;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 工会相册的服务类
 */
public interface GuildAlbumService extends ServiceBase {

    /**
     * 获取我的工会相册列表
     */
    List<GuildAlbumInfo> getMyGuildAlbumList();

    /**
     * 请求我的工会相册列表
     */
    void requestMyGuildAlbumList();

    /**
     * 创建工会相册
     */
    void createAlbum(String name, ResultCallback callback);

    /**
     * 删除工会相册
     */
    void deleteAlbum(long id, ResultCallback callback);

    /**
     * 修改工会相册名称
     */
    void modifyAlbumName(long id, String name, ResultCallback callback);

    /**
     * 获取某个工会相册里的照片列表
     */
    List<GuildPhotoInfo> getMyGuildPhotoList(long albumId);

    /**
     * 请求获取某个工会相册里的照片列表
     */
    void requestMyGuildPhotoList(long albumId, int start, int count, ResultCallback callback);

    /**
     * 获取系统默认相册的图片列表
     */
    List<GuildPhotoInfo> getGuildDefaultAlbumPhotoList(long guildId);

    /**
     * 请求系统默认相册的图片列表
     */
    void requestGuildDefaultAlbumPhotoList(long guildId, int start, int count, ResultCallback callback);

    /**
     * 删除某个工会相册里的照片
     */
    void deletePhotos(long albumId, Set<Integer> photoIds, ResultCallback callback);

    /**
     * 上传照片
     */
    void uploadPhotos(long albumId, List<String> localPaths, ResultCallback callback);

    /**
     * 从本地上传记录中重传某一张照片
     */
    void retryUploadPhoto(int seq);

    /**
     * 中断上传
     */
    void abortUpload(int seq);

    /**
     * 获取本地上传记录
     */
    Map<Integer, GuildPhotoUploadingInfo> getLocalUploadingRecord();

    /**
     * 下载图片
     */
    void downloadPhoto(String url);

}
