/*
 * Gives the client its view of a guild's albums, photos and photo news. Each request method fills
 * a request object and sends it with a command number through the DbManager base, and onResp
 * dispatches replies by the same numbers to handlers. The handlers parse each reply, update the
 * shared GuildPhotoCache, and report to the caller's ResultCallback or to EventCenter listeners.
 * Uploads are kept in GuildPhotoUploadTable and mirrored in uploadingPhotos, keyed by request id,
 * and onDbOpen must run first because it creates that table. A static helper sends multipart HTTP
 * POSTs.
 */
package unnamed;

import android.widget.ImageView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.model.guild.GuildAlbumInfo;
import com.rennonix.ga.model.guild.GuildMemberInfo;
import com.rennonix.ga.model.guild.GuildNewsInfo;
import com.rennonix.ga.model.guild.GuildPhotoInfo;
import com.rennonix.ga.model.guild.GuildPhotoUploadingInfo;
import com.rennonix.ga.service.guild.IGuildAlbumEvent.IGuildAlbumListChangedEvent;
import com.rennonix.ga.service.guild.IGuildAlbumEvent.IGuildAlbumPhotoDownloadEvent;
import com.rennonix.ga.service.guild.IGuildAlbumEvent.IGuildAlbumUploadEvent;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Holds three pieces of mutable state: the album cache, the in-progress uploads keyed by request
 * id, and the URLs being downloaded. uninit and onDbClose clear all three, so nothing carries over
 * from one opened database to the next.
 */
public class GuildAlbumManager extends DbManager implements GuildAlbumService {
    /**
     * The cache is built with this manager as its argument. onMemoryLow, onDbClose and uninit
     * empty it, after which each getter that copies from it returns null when the cache yields
     * null.
     */
    private GuildPhotoCache albumCache = new GuildPhotoCache(this);

    /**
     * Set true only when the parameterless requestMyGuildAlbumList gets a non-negative send
     * status. It is reset on every album-list reply, even an unparseable one, and on onDbOpen.
     */
    private boolean albumListRequesting;
    /**
     * Page size for the parameterless album-list request only; the paged overload takes its own
     * size.
     */
    private final int pageSize = 50;

    /**
     * Filled from GuildService in onDbOpen, with an empty GuildMemberInfo as fallback, so it is
     * non-null once the database is open.
     */
    GuildMemberInfo myMemberInfo;

    /**
     * Keyed by the request id that upload replies echo back as their cookie. onDbOpen replaces the
     * whole map with the table's records, and getLocalUploadingRecord hands out this same
     * instance, so callers see later removals.
     */
    Map<Integer, GuildPhotoUploadingInfo> uploadingPhotos = new HashMap<Integer, GuildPhotoUploadingInfo>();
    /**
     * A concurrent set. downloadPhoto starts a download only when add returns true, so a URL
     * already in the set is not fetched a second time.
     */
    Set<String> downloadingUrls = new ConcurrentSkipListSet<String>();
    /**
     * Created in onDbOpen and null before it, so uploads, retries, aborts and
     * getUnfinishedUploading all require the database to be open.
     */
    GuildPhotoUploadTable uploadStore;

    public GuildAlbumManager() {
        super();
    }

    @Override
    public void init() {
        super.init();
    }
    
    @Override
    public void uninit() {
        // The base class is torn down first, then the local upload, download and cache state is
        // dropped.
        super.uninit();
        uploadingPhotos.clear();
        downloadingUrls.clear();
        albumCache.clear();
    }

    @Override
    public void onMemoryLow() {
        // Only the cache is dropped. Upload and download tracking stay, so in-flight work can
        // still be matched to its replies.
        Log.d(className, "on memory low, clear all memory cache.");
        albumCache.clear();
    }

    @Override
    public void onDbOpen() {
        super.onDbOpen();
        // The manager reads the current member info once per database open, not on every use.
        myMemberInfo = ManagerProxy.getManager(GuildService.class).getMyMemberInfo();
        if (myMemberInfo == null) {
            myMemberInfo = new GuildMemberInfo();
        }
        albumListRequesting = false;

        // A fresh table is created per open, and its records for album id 0 become the in-memory
        // upload map.
        uploadStore = new GuildPhotoUploadTable();
        uploadingPhotos = uploadStore.queryByAlbumId(0);
        // The table rows are flagged with markAllUploading, while each in-memory copy is marked
        // failed. An upload cut off by an earlier session therefore shows as failed until
        // retryUploadPhoto resends it.
        uploadStore.markAllUploading();
        for (GuildPhotoUploadingInfo uploading : uploadingPhotos.values()) {
            uploading.markFailed();
        }
    }

    @Override
    public void onDbClose() {
        super.onDbClose();
        albumCache.clear();
        downloadingUrls.clear();
        uploadingPhotos.clear();
    }

    @Override
    protected Integer[] responseCmd() {
        // These are the commands onResp handles; each has a case there. Request methods send with
        // the same numbers, for example 43 from createAlbum and 110 from both album-list requests.
        return new Integer[]{138, 110, 43, 69, 45, 70, 113, 112, 109, 111};
    }
    
    @Override
    protected void onResp(int cmd, byte[] result, byte[] errMsg, ResultCallback callback) {
        // Each handler parses the byte array it is given and reports through the callback that was
        // passed with the original request.
        switch (cmd) {
            case 43:
                onCreateAlbum(errMsg, callback);
                break;
            case 69:
                onDeleteAlbum(errMsg, callback);
                break;
            case 110:
                Log.d(className, "onGetMyGuildAlbumList cmd [%d]", cmd);
                onGetMyGuildAlbumList(errMsg, callback);
                break;
            case 45:
                onGetMyGuildPhotoList(errMsg, callback);
                break;
            case 70:
                onDeletePhoto(errMsg, callback);
                break;
            case 112:
                onGetPhotoNewsList(errMsg, callback);
                break;
            case 113:
                onDeletePhotoNews(errMsg, callback);
                break;
            case 111:
                onUploadPhotoResp(errMsg, callback);
                break;
            case 109:
                onModifyAlbumName(errMsg, callback);
                break;
            case 138:
                onGuildGetDefaultAlbumPhotoList(errMsg, callback);
            default:
                break;
        }
    }

    /**
     * On header code 0, every Badge becomes a GuildPhotoInfo, and albumId, status and count come
     * from the reply. On any other code the callback still fires, with albumId 0, status 0, count
     * 0 and a null list. If parsing returns null, nothing more happens here.
     */
    private void onGuildGetDefaultAlbumPhotoList(byte[] buffer, ResultCallback callback) {
        GuildGetDefaultAlbumPhotoListRespPB respPB = parseRespData(GuildGetDefaultAlbumPhotoListRespPB.class, buffer, callback);
        if (null != respPB) {
            Log.d(className, "onGuildGetDefaultAlbumPhotoList %s", respPB.toString());
            int status = 0, count = 0;
            List<GuildPhotoInfo> photoInfos = null;
            long albumId = 0;
            if (respPB.header.code == 0) {
                List<Badge> list = Arrays.asList(respPB.photos);
                photoInfos = new ArrayList<GuildPhotoInfo>();
                for (Badge record : list) {
                    photoInfos.add(new GuildPhotoInfo(record));
                }
                albumId = respPB.albumId;
                status = respPB.status;
                count = respPB.count;

                // Only a reply with status 0 that has at least one photo is written to the cache
                // for that album. Other replies reach the callback but leave the cache unchanged.
                if (status == 0) {
                    if (photoInfos.size() > 0) {
                        albumCache.savePhotos(albumId, photoInfos);
                    }
                }
            }
            if (null != callback) {
                callback.onResult(respPB.header.code, respPB.header.message, albumId, status, count, photoInfos);
            }
        }
    }

    /**
     * The record is saved first. The rest of the upload is driven by PhotoUploadCallback, which is
     * handed this manager, the caller's callback (null on retry) and the record.
     */
    private void uploadPhotosImpl(GuildPhotoUploadingInfo uploadingInfo, ResultCallback callback) {
        uploadStore.saveInfo(uploadingInfo, new PhotoUploadCallback(this, callback, uploadingInfo));
    }

    /**
     * The cookie is the upload's request id, and linkId names the album. On success the order
     * matters: the rows for the cookie are counted before they are deleted, because the count
     * comes from those rows. For example, 3 rows for cookie 7 turn album 12's cached photoCount of
     * 10 into 13. On failure the map entry and rows stay, so retryUploadPhoto can still find them.
     */
    private void onUploadPhotoResp(byte[] buffer, ResultCallback callback) {
        NotifyResp resp = parseRespData(NotifyResp.class, buffer, callback);
        if (resp != null) {
            Log.d(className, "GuildAddNewPhotoResp " + resp.toString());

            if (resp.payload.code == 0) {
                uploadingPhotos.remove(resp.cookie);
                int photoCount = uploadStore.countByReqId(resp.cookie);
                increaseAlbumPhotoCountFromCacheByAlbumId(resp.linkId, photoCount);
                uploadStore.deleteByReqId(resp.cookie, null);
                notifyUploadPhotoResult(resp.cookie, true);
            } else {
                notifyUploadPhotoResult(resp.cookie, false);
            }
        } else {
            Log.d(className, "GuildAddNewPhotoResp could not be parsed");
        }
    }

    private void onDeletePhotoNews(byte[] buffer, ResultCallback callback) {
        PageNotifyResp resp = parseRespData(PageNotifyResp.class, buffer, callback);
        if (resp != null) {
            // On success the id reported back is read from the reply's status field; otherwise it
            // stays -1. The news cache is not touched.
            int ret = resp.payload.code, photoId = -1;
            if (ret == 0) {
                photoId = resp.status;
            }
            Log.d(className, "on delete photo news ret " + ret + " newsId " + photoId);
            if (callback != null) {
                callback.onResult(resp.payload.code, resp.payload.message, photoId);
            }
        }
    }

    private void onModifyAlbumName(byte[] buffer, final ResultCallback callback) {
        // On success the album id is read from flags and the name from title, and the cached album
        // with that id is renamed. Unlike the other handlers, a reply that cannot be parsed still
        // reaches the callback, with code -1 and a fixed message.
        AlbumRespPB respPB = parseRespData(AlbumRespPB.class, buffer, callback);
        if (null != respPB) {
            int ret = respPB.detail.code;
            long albumId = -1;
            String albumName = "";
            if (ret == 0) {
                albumId = respPB.flags;
                albumName = respPB.title;
                updateAlbumNameFromCacheByAlbumId(albumId, albumName);
            }
            Log.d(className, "on modify alubm name ret " + ret + " albumId " + albumId + " albumName " + albumName);
            if (null != callback) {
                callback.onResult(respPB.detail.code, respPB.detail.message, albumId, albumName);
            }
        } else {
            if (null != callback) {
                callback.onResult(-1, "服务器繁忙");
            }
        }
    }

    private void onGetPhotoNewsList(byte[] buffer, ResultCallback callback) {
        GetPhotoNewsRespPB resp = parseRespData(GetPhotoNewsRespPB.class, buffer, callback);
        if (resp != null) {
            // The news list is cached only for status 0 with at least one item. The callback
            // receives the code, the message and the list, which is null on failure.
            int ret = resp.header.code, status = 0, count = 0;
            ArrayList<GuildNewsInfo> list = null;
            if (ret == 0) {
                List<DeviceInfo4> newsList = Arrays.asList(resp.news);
                list = new ArrayList<GuildNewsInfo>();
                for (DeviceInfo4 news : newsList) {
                    list.add(GuildNewsInfo.parseFromPB(news));
                }
                status = resp.pageStatus;
                count = resp.totalCount;
                if (status == 0 && list.size() > 0) {
                    albumCache.saveNews(list);
                }
            }
            if (callback != null) {
                callback.onResult(ret, resp.header.message, list);
            }
        }
    }

    private void onGetMyGuildAlbumList(byte[] buffer, ResultCallback callback) {
        // The flag is cleared before parsing, so even a reply that cannot be parsed ends the
        // pending state.
        albumListRequesting = false;
        GetMyGuildAlbumRespPB resp = parseRespData(GetMyGuildAlbumRespPB.class, buffer, callback);
        if (resp != null) {
            int ret = resp.header.code;
            int pageStatus = 0, totalCount = 0;
            List<GuildAlbumInfo> list = null;
            // On success, listeners get the converted list and the cache is refreshed for status 0
            // with a non-empty list. On failure, listeners get the code and message. The callback,
            // if any, is called in both cases.
            if (ret == 0) {
                List<RecordInfo> albumList = Arrays.asList(resp.albums);
                list = new ArrayList<GuildAlbumInfo>();
                for (RecordInfo info : albumList) {
                    list.add(new GuildAlbumInfo(info));
                }
                pageStatus = resp.status;
                totalCount = resp.count;
                if (pageStatus == 0 && list.size() > 0) {
                    albumCache.saveAlbums(list);
                }
                notifyRequestMyAlbumListChanged(list);
            } else {
                notifyRequestMyAlbumListFailed(ret, resp.header.message);
            }
            if (callback != null) {
                callback.onResult(ret, resp.header.message, list, pageStatus);
            }
        }
    }

    private void onCreateAlbum(byte[] buffer, ResultCallback callback) {
        CreateAlbumRespPB resp = parseRespData(CreateAlbumRespPB.class, buffer, callback);
        if (resp != null) {
            int ret = resp.header.code;
            GuildAlbumInfo albumInfo = null;
            // The new album is put at index 0 of the cached list, so it appears first. If nothing
            // is cached yet, a one-item list is started and saved.
            if (ret == 0) {
                albumInfo = new GuildAlbumInfo(resp.detail);
                List<GuildAlbumInfo> albumList = albumCache.getAlbums();
                if (null == albumList) {
                    albumList = new ArrayList<GuildAlbumInfo>();
                }
                albumList.add(0, albumInfo);
                albumCache.saveAlbums(albumList);
            }
            if(null != callback) {
                callback.onResult(ret, resp.header.message, albumInfo);
            }
        }
    }

    private void onDeleteAlbum(byte[] buffer, ResultCallback callback) {
        DeleteAlbumRespPB respPB = parseRespData(DeleteAlbumRespPB.class, buffer, callback);
        if (null != respPB) {
            int ret = respPB.header.code;
            // Only a successful reply removes the album from the cache, using the id the server
            // echoes back.
            if (ret == 0) {
                long albumId = respPB.albumId;
                removeAlbumFromCacheByAlbumId(albumId);
            }
            if (null != callback) {
                callback.onResult(ret, respPB.header.message);
            }
        }
    }

    /**
     * Mirrors onGuildGetDefaultAlbumPhotoList. A failed or non-zero reply still calls back with
     * albumId 0, status 0, count 0 and a null list.
     */
    private void onGetMyGuildPhotoList(byte[] buffer, ResultCallback callback) {
        GuildGetPhotoListRespPB photoListRespPB = parseRespData(GuildGetPhotoListRespPB.class, buffer, callback);
        if (photoListRespPB != null) {
            Log.d(className, "onGetMyGuildPhotoList " + photoListRespPB.header.code);
            int ret = photoListRespPB.header.code;
            long albumId = 0;
            int status = 0, count = 0;
            List<GuildPhotoInfo> photoInfos = null;
            if (ret == 0) {
                List<Badge> photos = Arrays.asList(photoListRespPB.photos);
                photoInfos = new ArrayList<GuildPhotoInfo>();
                for (Badge record : photos) {
                    photoInfos.add(new GuildPhotoInfo(record));
                }
                albumId = photoListRespPB.albumId;
                status = photoListRespPB.status;
                count = photoListRespPB.count;

                if (status == 0) {
                    if (photoInfos.size() > 0) {
                        albumCache.savePhotos(albumId, photoInfos);
                    }
                }
            }

            if (null != callback) {
                callback.onResult(ret, photoListRespPB.header.message, albumId, status, count, photoInfos);
            }
        }
    }

    private void onDeletePhoto(byte[] buffer, ResultCallback callback) {
        // In this reply, status carries the album id and ids holds the deleted photo ids.
        BatchPageNotifyRespPB respPB = parseRespData(BatchPageNotifyRespPB.class, buffer, callback);
        if (null != respPB) {
            Log.d(className, respPB.toString());
            int ret = respPB.payload.code;
            if (ret == 0) {
                // The int ids are widened to Long, so removePhotoFromCache can look them up in a
                // List<Long>.
                List<Long> photoIds = new ArrayList<Long>(respPB.ids.length);
                for (int id : respPB.ids) {
                    photoIds.add((long) id);
                }
                removePhotoFromCache(respPB.status, photoIds);
                // The album's count drops by the number of ids in the reply, whether or not those
                // photos were cached. For example, 2 ids take a photoCount of 10 down to 8.
                increaseAlbumPhotoCountFromCacheByAlbumId(respPB.status, -respPB.ids.length);
            }
            if (null != callback) {
                callback.onResult(ret, respPB.payload.message);
            }
        }
    }

    /**
     * Drops every cached photo whose id is in photoIds and saves the list only if at least one was
     * removed. The return value tells whether anything changed; nothing is cached when the album
     * has no entry.
     */
    private boolean removePhotoFromCache(long albumId, List<Long> photoIds) {
        boolean shouldSaveCache = false;
        List<GuildPhotoInfo> photoInfos = albumCache.getPhotos(albumId);
        if (photoInfos != null) {
            Iterator<GuildPhotoInfo> iterator = photoInfos.iterator();
            while (iterator.hasNext()) {
                GuildPhotoInfo photoInfo = iterator.next();
                if (photoIds.contains(photoInfo.photoId)) {
                    shouldSaveCache = true;
                    iterator.remove();
                }
            }
            // 只有当实际有删除图片的时候，才刷新缓存
            if (shouldSaveCache) {
                albumCache.savePhotos(albumId, photoInfos);
            }
        }
        return shouldSaveCache;
    }

    /**
     * Removes only the first album with a matching id, saves only if one was found, and returns
     * whether it did.
     */
    private boolean removeAlbumFromCacheByAlbumId(long albumId) {
        boolean shouldSave = false;
        List<GuildAlbumInfo> albumList = albumCache.getAlbums();
        if (albumList != null) {
            Iterator<GuildAlbumInfo> iterator = albumList.iterator();
            while (iterator.hasNext()) {
                GuildAlbumInfo albumTmp = iterator.next();
                if (albumTmp.albumId == albumId) {
                    iterator.remove();
                    shouldSave = true;
                    break;
                }
            }
            if (shouldSave) {
                albumCache.saveAlbums(albumList);
            }
        }
        return shouldSave;
    }

    /**
     * Adds count to the first matching album's photoCount; count may be negative, as in
     * onDeletePhoto. Nothing is saved when no cached album matches.
     */
    private boolean increaseAlbumPhotoCountFromCacheByAlbumId(long albumId, int count) {
        boolean shouldSave = false;
        List<GuildAlbumInfo> albumList = albumCache.getAlbums();
        if (albumList != null) {
            Iterator<GuildAlbumInfo> iterator = albumList.iterator();
            while (iterator.hasNext()) {
                GuildAlbumInfo albumTmp = iterator.next();
                if (albumTmp.albumId == albumId) {
                    albumTmp.photoCount += count;
                    shouldSave = true;
                    break;
                }
            }
            if (shouldSave) {
                albumCache.saveAlbums(albumList);
            }
        }
        return shouldSave;
    }

    /**
     * Renames the first matching cached album and saves the list only when one matched.
     */
    private boolean updateAlbumNameFromCacheByAlbumId(long albumId, String albumName) {
        boolean shouldSave = false;
        List<GuildAlbumInfo> albumList = albumCache.getAlbums();
        if (albumList != null) {
            Iterator<GuildAlbumInfo> iterator = albumList.iterator();
            while (iterator.hasNext()) {
                GuildAlbumInfo albumTmp = iterator.next();
                if (albumTmp.albumId == albumId) {
                    albumTmp.albumName = albumName;
                    shouldSave = true;
                    break;
                }
            }
            if (shouldSave) {
                albumCache.saveAlbums(albumList);
            }
        }
        return shouldSave;
    }

    private void notifyRequestMyAlbumListFailed(int code, String errorMsg) {
        // Each event is named by a method-name string and sent with the arguments listed after it.
        EventCenter.notifyClients(IGuildAlbumListChangedEvent.class, "onRequestMyAlbumListFailed", code, errorMsg);
    }

    private void notifyRequestMyAlbumListChanged(List<GuildAlbumInfo> albumInfos) {
        EventCenter.notifyClients(IGuildAlbumListChangedEvent.class, "onMyAlbumListChanged", albumInfos);
    }

    /**
     * Download and upload progress and result events are package-visible and final, unlike the
     * private notifiers.
     */
    final void notifyDownloadPhotoSuccess(String url, String path) {
        EventCenter.notifyClients(IGuildAlbumPhotoDownloadEvent.class, "onDownloadSuccess", url, path);
    }

    final void notifyDownloadPhotoFailed(String url, int resCode) {
        EventCenter.notifyClients(IGuildAlbumPhotoDownloadEvent.class, "onDownloadFailed", url, resCode);
    }

    private void notifyUploadPhotoAbort(int reqId) {
        EventCenter.notifyClients(IGuildAlbumUploadEvent.class, "onAbort", reqId);
    }

    final void notifyUploadPhotoProgress(int reqId, int uploadedCount, int totalCount, String localUrl) {
        EventCenter.notifyClients(IGuildAlbumUploadEvent.class, "onProgress", reqId, uploadedCount, totalCount, localUrl);
    }

    final void notifyUploadPhotoResult(int reqId, boolean success) {
        EventCenter.notifyClients(IGuildAlbumUploadEvent.class, "onUploadResult", reqId, success);
    }

    @Override
    public List<GuildAlbumInfo> getMyGuildAlbumList() {
        // Returns a new list so callers cannot change the cached list itself, though the album
        // objects are shared. It returns null when nothing is cached.
        List<GuildAlbumInfo> ret = albumCache.getAlbums();
        return ret != null ? new ArrayList<GuildAlbumInfo>(ret) : ret;
    }

    /**
     * Negative page values are rejected with -100004 without sending; zero is allowed.
     */
    public void requestMyGuildAlbumList(int pageStatus, int pageSize, final ResultCallback callback) {
        if (pageStatus < 0 || pageSize < 0) {
            if (null != callback) {
                callback.onResult(-100004, null);
            }
            return;
        }
        GetMyGuildAlbumReqPB req = getProtoReq(GetMyGuildAlbumReqPB.class);
        req.pageNumber = pageStatus;
        req.pageSize = pageSize;
        sendRequest(110, req, callback);
    }
    
    @Override
    public void requestMyGuildAlbumList() {
        Log.d(className, "requestMyGuildAlbumList");
        GetMyGuildAlbumReqPB req = getProtoReq(GetMyGuildAlbumReqPB.class);
        req.pageNumber = 0;
        req.pageSize = pageSize;
        // No callback is sent with this request, so its result comes only through the album-list
        // events. A negative send status is passed to listeners as the failure code, with an empty
        // message.
        int status = sendRequest(110, req);
        if (status < 0) {
            notifyRequestMyAlbumListFailed(status, "");
        } else {
            albumListRequesting = true;
        }
    }

    @Override
    public void createAlbum(String albumName, final ResultCallback callback) {
        // A blank name is rejected with -100004 before anything is sent.
        if (StringUtils.isBlank(albumName)) {
            if (null != callback) {
                callback.onResult(-100004, null);
            }
            return;
        }
        TextReqPB reqPB = getProtoReq(TextReqPB.class);
        reqPB.text = albumName;
        sendRequest(43, reqPB, callback);
    }

    @Override
    public void deleteAlbum(long albumId, final ResultCallback callback) {
        DeleteAlbumReqPB reqPB = getProtoReq(DeleteAlbumReqPB.class);
        // The cast keeps only the low 32 bits, so album ids must fit in an int.
        reqPB.albumId = (int) albumId;
        sendRequest(69, reqPB, callback);
    }

    @Override
    public void downloadPhoto(String url) {
        // If the file is already at its cache path, success is reported at once and no download
        // starts.
        String cachePath = FileDownloader.getFilePath(url);
        if (new File(cachePath).exists()) {
            notifyDownloadPhotoSuccess(url, cachePath);
            return;
        }
        // When the URL is already in the set, nothing is started; the download already running
        // reports for both calls.
        if (downloadingUrls.add(url)) {
            FileDownloader.download(url, cachePath, new PhotoDownloadHandler(this, url, cachePath));
        }
    }

    /**
     * Never downloads. It copies an already cached file to the export path and posts success on
     * the main thread with that path. If there is no cached file or the copy fails, the callback
     * gets -1 on the calling thread.
     */
    public void savePhoto(String url, final ResultCallback callback) {
        final String cachePath = FileDownloader.getFilePath(url);
        if (new File(cachePath).exists()) {
            String cacheExportPath = FileDownloader.getExportPath(url);
            if (FileUtils.copyFile(cachePath, cacheExportPath)) {
                if (callback != null) {
                    postToMainThread(new PhotoDownloadResultRunnable(this, callback, cacheExportPath));
                }
                return;
            }
        }
        if (callback != null) {
            callback.onResult(-1, "保存图片失败");
        }
    }

    @Override
    public List<GuildPhotoInfo> getMyGuildPhotoList(long albumId) {
        // Same copy-or-null contract as getMyGuildAlbumList, applied to one album's photos.
        List<GuildPhotoInfo> ret = albumCache.getPhotos(albumId);
        return ret != null ? new ArrayList<GuildPhotoInfo>(ret) : ret;
    }

    @Override
    public void requestMyGuildPhotoList(long albumId, int pageStatus, int pageSize, ResultCallback callback) {
        // Rejects negative page values with -100004; the album id is narrowed to int in the
        // request.
        if (pageStatus < 0 || pageSize < 0) {
            if (null != callback) {
                callback.onResult(-100004, null);
            }
            return;
        }
        GuildGetPhotoListReqPB req = getProtoReq(GuildGetPhotoListReqPB.class);
        req.albumId = (int) albumId;
        req.pageNumber = pageStatus;
        req.pageSize = pageSize;
        sendRequest(45, req, callback);
    }

    public void getLocalUploadFailedRecord() {
    }

    @Override
    public Map<Integer, GuildPhotoUploadingInfo> getLocalUploadingRecord() {
        // Returns the live map, not a copy.
        return uploadingPhotos;
    }

    @Override
    public void retryUploadPhoto(int reqId) {
        Log.d(className, "retryUploadPhoto [%d]", reqId);
        // The in-memory map is checked first and the table second. If neither has the id, a failed
        // result is sent at once.
        GuildPhotoUploadingInfo uploading = uploadingPhotos.get(reqId);
        if (uploading == null) {
            uploading = uploadStore.queryByReqId(reqId);
            if (uploading == null) {
                notifyUploadPhotoResult(reqId, false);
                return;
            }
        }
        // Listeners get the current progress before the resend, so the UI can show the upload as
        // active again.
        notifyUploadPhotoProgress(reqId, uploading.getUploadedCount(), uploading.totalCount, uploading.getCoverUrl());
        retryUploadPhotoImpl(uploading);
    }
    
    private void retryUploadPhotoImpl(GuildPhotoUploadingInfo uploading) {
        if (uploading != null) {
            // Retries carry no callback, so their outcome is reported only through upload events.
            uploadPhotosImpl(uploading, null);
        }
    }

    @Override
    public void abortUpload(int reqId) {
        Log.d(className, "abortUpload [%d]", reqId);
        // Both removals and the abort event happen even if reqId is unknown.
        uploadingPhotos.remove(reqId);
        uploadStore.deleteByReqId(reqId, new PhotoUploadNoopListener(this));
        notifyUploadPhotoAbort(reqId);
    }

    public void uploadPhoto(long albumId, String localPath, final ResultCallback callback) {
        // Wraps the single path in a one-element list for uploadPhotos.
        List<String> localList = new ArrayList<String>(1);
        localList.add(localPath);
        uploadPhotos(albumId, localList, callback);
    }

    @Override
    public void uploadPhotos(long albumId, List<String> localList, final ResultCallback callback) {
        // The new record takes its album id and paths from the caller; initUploading sets it up
        // from the path list.
        GuildPhotoUploadingInfo uploading = new GuildPhotoUploadingInfo();
        uploading.albumId = albumId;
        uploading.initUploading(localList);
        uploadPhotosImpl(uploading, callback);
    }

    public void deletePhoto(long albumId, int photoId, final ResultCallback callback) {
        // Wraps the single id in a one-element set for deletePhotos.
        Set<Integer> photoIds = new HashSet<Integer>();
        photoIds.add(photoId);
        deletePhotos(albumId, photoIds, callback);
    }

    @Override
    public void deletePhotos(long albumId, Set<Integer> photoIds, final ResultCallback callback) {
        // The album id goes in flags, narrowed to int. The array follows the set's iteration
        // order, so its order is not defined for a HashSet.
        BatchPageReqPB reqPB = getProtoReq(BatchPageReqPB.class);
        reqPB.flags = (int) albumId;
        reqPB.ids = new int[photoIds.size()];
        int i = 0;
        for (Integer photoId : photoIds) {
            reqPB.ids[i++] = photoId;
        }
        sendRequest(70, reqPB, callback);
    }

    public Map<Integer, GuildPhotoUploadingInfo> getUnfinishedUploading() {
        // Uses album id 0, the same id onDbOpen loads records with.
        return getUnfinishedUploading(0);
    }

    public Map<Integer, GuildPhotoUploadingInfo> getUnfinishedUploading(long albumId) {
        return uploadStore.queryByAlbumId(albumId);
    }

    @Override
    public void modifyAlbumName(long albumId, String newName, ResultCallback callback) {
        // A blank name is rejected with -100004; otherwise the album id goes in level and the new
        // name in text.
        if(StringUtils.isBlank(newName)) {
            if(null != callback) {
                callback.onResult(-100004, null);
            }
            return;
        }
        SimpleReqPB reqPB = getProtoReq(SimpleReqPB.class);
        reqPB.level = (int) albumId;
        reqPB.text = newName;
        sendRequest(109, reqPB, callback);
    }

    public List<GuildNewsInfo> getPhotoNews() {
        // Returns a new list, or null when no news is cached.
        List<GuildNewsInfo> ret = albumCache.getNews();
        return ret != null ? new ArrayList<GuildNewsInfo>(ret) : ret;
    }

    public void requestPhotoNews(int pageStatus, int pageSize, ResultCallback callback) {
        // Same bounds rule as the other paged requests: negatives get -100004 and zero is sent.
        if (pageStatus < 0 || pageSize < 0) {
            if (null != callback) {
                callback.onResult(-100004, null);
            }
            return;
        }
        GetPhotoNewsReqPB req = getProtoReq(GetPhotoNewsReqPB.class);
        req.pageNumber = pageStatus;
        req.pageSize = pageSize;
        sendRequest(112, req, callback);
    }

    public void deletePhotoNews(long newsId, ResultCallback callback) {
        PageReqPB req = getProtoReq(PageReqPB.class);

        // The news id travels in the pageNumber field, narrowed to int.
        req.pageNumber = (int) newsId;
        sendRequest(113, req, callback);
    }

    public void getAlbumConver(ImageView imageView) {
        
    }

    @Override
    public List<GuildPhotoInfo> getGuildDefaultAlbumPhotoList(long groupId) {
        // Unlike the other getters, this returns the cache's result without copying it.
        return albumCache.getAlbumPhotos(groupId);
    }

    @Override
    public void requestGuildDefaultAlbumPhotoList(long groupId, int lastId, int count, ResultCallback callback) {
        // lastId goes in pageNumber and count in pageSize; negative values of either get -100004.
        if (lastId < 0 || count < 0) {
            if (null != callback) {
                callback.onResult(-100004, null);
            }
            return;
        }
        GuildGetDefaultAlbumPhotoListReqPB req = getProtoReq(GuildGetDefaultAlbumPhotoListReqPB.class);
        req.pageNumber = lastId;
        req.pageSize = count;
        req.albumId = (int) groupId;
        sendRequest(138, req, callback);
    }
    
    /**
     * Builds a multipart/form-data body in this order: text fields, then file parts, then the
     * closing delimiter. It returns the whole response body decoded as UTF-8, and any I/O failure
     * is thrown to the caller.
     */
    public static String post(String actionUrl, Map<String, String> params, Map<String, File> files) throws IOException {
        int code = 0;
        StringBuilder sb = new StringBuilder();
        // A random UUID serves as the boundary that separates the parts.
        String BOUNDARY = UUID.randomUUID().toString();
        String PREFIX = "--", LINEND = "\r\n";
        String MULTIPART_FROM_DATA = "multipart/form-data";
        String CHARSET = "UTF-8";

        URL uri = new URL(actionUrl);
        HttpURLConnection conn = (HttpURLConnection) uri.openConnection();
        // Only a 5-second read timeout is set; no connect timeout is set.
        conn.setReadTimeout(5 * 1000);
        conn.setDoInput(true);// 允许输入
        conn.setDoOutput(true);// 允许输出
        conn.setUseCaches(false); // 不允许使用缓存
        conn.setRequestMethod("POST");
        conn.setRequestProperty("connection", "keep-alive");
        conn.setRequestProperty("Charsert", "UTF-8");
        conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA + ";boundary=" + BOUNDARY);

        // 首先组拼文本类型的参数
        StringBuilder sb1 = new StringBuilder();
        // Each text field becomes its own part: the delimiter line, headers, a blank line, then
        // the raw value followed by CRLF.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb1.append(PREFIX);
            sb1.append(BOUNDARY);
            sb1.append(LINEND);
            sb1.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINEND);
            sb1.append("Content-Type: text/plain; charset=" + CHARSET + LINEND);
            sb1.append("Content-Transfer-Encoding: 8bit" + LINEND);
            sb1.append(LINEND);
            sb1.append(entry.getValue());
            sb1.append(LINEND);
        }

        DataOutputStream outStream = null;
        InputStream inputStream = null;
        try {
        outStream = new DataOutputStream(conn.getOutputStream());
        outStream.write(sb1.toString().getBytes());

        if (files != null)
        /* 有文件上传，生成上传格式 */
        {
            // Every file part uses the field name "file", and the map key becomes the filename the
            // server sees, for example abc.png.
            for (Map.Entry<String, File> file1 : files.entrySet()) {
                StringBuilder sb11 = new StringBuilder();
                sb11.append(PREFIX);
                sb11.append(BOUNDARY);
                sb11.append(LINEND);

                /**
                 * 这里重点注意： name里面的值为服务器端需要key 只有这个key 才可以得到对应的文件
                 * filename是文件的名字，包含后缀名的 比如:abc.png
                 */

                sb11.append("Content-Disposition: form-data; name=\"" + "file" + "\"; filename=\"" + file1.getKey() + "\"" + LINEND);
                sb11.append("Content-Type: application/octet-stream; charset=" + CHARSET + LINEND);
                sb11.append(LINEND);
                outStream.write(sb11.toString().getBytes());

                // The file is copied in 1 KB chunks, and the finally block closes it even when a
                // write fails.
                InputStream is = new FileInputStream(file1.getValue());
                try {
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = is.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }

                } finally {
                    is.close();
                }
                // The CRLF ends the file content before the next delimiter or the closing one.
                outStream.write(LINEND.getBytes());
            }
        }
        // 请求结束标志
        StringBuilder sb22 = new StringBuilder();
        // The closing delimiter is the boundary with "--" on both sides, followed by CRLF.
        sb22.append(PREFIX);
        sb22.append(BOUNDARY);
        sb22.append(PREFIX);
        sb22.append(LINEND);
        outStream.write(sb22.toString().getBytes());
        outStream.flush();
        // 获取响应
        code = conn.getResponseCode();
        inputStream = conn.getInputStream();
        int num = 0;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // 获取返回数据
        while ((num = inputStream.read()) != -1) {
            bytes.write(num);
        }
        sb.append(bytes.toString(CHARSET));
        Log.d("111", "code = %d entity %s", code, sb.toString());

        return inputStream == null ? null : sb.toString();
        } finally {
            // The nested finally makes the disconnect run even if closing a stream throws.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outStream != null) {
                    outStream.close();
                }
            } finally {
                conn.disconnect();
            }
        }
    }
}
