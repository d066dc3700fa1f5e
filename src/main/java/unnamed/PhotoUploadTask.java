/*
 * Uploads the photos of one request over HTTP on a worker thread and then asks GuildAlbumManager
 * to add them to the album. A photo that has a server key or status 2 is reused. Each other photo
 * is compressed (GIFs are sent as they are), posted as multipart with the network token, and its
 * returned key is recorded in uploadStore and in the shared uploadingPhotos entry, with progress
 * reported after each one. A missing entry counts as a timeout, a non-200 reply or an I/O or JSON
 * error counts as a failure, and full success posts an AddNewPhotoRequest to the main thread.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.model.guild.GuildPhotoUploadingInfo;
import com.rennonix.ga.plugin.util.GABitmapUtil;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.entity.mime.MultipartEntityBuilder;
import cz.msebera.android.httpclient.entity.mime.content.FileBody;
import cz.msebera.android.httpclient.entity.mime.content.StringBody;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.util.EntityUtils;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class PhotoUploadTask implements Runnable {

    /**
     * Holds the manager and the caller's callback; its uploadingInfo supplies totalCount and
     * albumId, while the photo list comes from this task's own uploadingInfo.
     */
    final PhotoUploadCallback listener;
    final int reqId;
    final GuildPhotoUploadingInfo uploadingInfo;

    PhotoUploadTask(PhotoUploadCallback photoUploadCallback, int reqId, GuildPhotoUploadingInfo guildPhotoUploadingInfo) {
        this.listener = photoUploadCallback;
        this.reqId = reqId;
        this.uploadingInfo = guildPhotoUploadingInfo;
    }

    @Override
    public void run() {

        HttpClient client = new DefaultHttpClient();
        try {
        boolean isTimeout = false;
        boolean isFailed = false;
        // The upload host is a setting (svr_inf, as the socket's address is), the public host by default.
        HttpPost httpRequest = new HttpPost(ResourceHelper.getPreferencesProxy("svr_inf").getString("upload", "https://upload.qiniu.com"));
        // The size is only an initial capacity; one key is added for each finished photo, in
        // upload-list order.
        List<String> serverKeys = new ArrayList<String>(this.listener.uploadingInfo.totalCount);
        // A request that is not registered under reqId is only logged; nothing is uploaded or
        // reported.
        if (this.listener.manager.uploadingPhotos.containsKey(Integer.valueOf(this.reqId))) {
            int index = 0;
            // Photos that already have a server key are reused; the others are uploaded one by one
            for (GuildPhotoUploadingInfo.SinglePhoto item : uploadingInfo.getUploadList()) {
                index++;
                String photoPath = item.path;
                // A photo counts as done if its status is 2 or it has a non-empty key, and its key
                // is added as it is.
                if (item.status == 2 || (item.serverKey != null && item.serverKey.length() > 0)) {
                    serverKeys.add(item.serverKey);
                } else if (!this.listener.manager.uploadingPhotos.containsKey(Integer.valueOf(this.uploadingInfo.reqId))) {
                    isTimeout = true;
                    break;
                } else {
                    String uploadPhotoPath;
                    boolean isGif = false;
                    // GIFs are detected by a case-insensitive check on the path ending and sent
                    // unchanged; other images are compressed first, and the returned path with
                    // "_big" appended is uploaded.
                    if (photoPath.toLowerCase().endsWith("gif")) {
                        uploadPhotoPath = photoPath;
                        isGif = true;
                    } else {
                        uploadPhotoPath = GABitmapUtil.compressAndSaveUploadImage(photoPath) + "_big";
                    }
                    MultipartEntityBuilder builder = MultipartEntityBuilder.create();
                    builder.addPart("file", new FileBody(new File(uploadPhotoPath)));
                    builder.addPart("token", new StringBody(ManagerProxy.getManager(INetworkManager.class).getToken(), Charset.forName("utf-8")));
                    // One HttpPost is reused, and each photo replaces its entity before sending.
                    httpRequest.setEntity(builder.build());
                    HttpResponse response = client.execute(httpRequest);
                    // Any status other than 200 stops the loop, but photos uploaded earlier keep
                    // their marks in uploadStore.
                    if (response.getStatusLine().getStatusCode() != 200) {
                        Log.d(this.listener.manager.className, "http upload photo failed [%d], [%s]", Integer.valueOf(response.getStatusLine().getStatusCode()), EntityUtils.toString(response.getEntity()));
                        isFailed = true;
                        break;
                    }
                    HttpEntity entity = response.getEntity();
                    String responseBody = EntityUtils.toString(entity);
                    if (entity != null) {
                        entity.consumeContent();
                    }
                    Log.d(this.listener.manager.className, "upload %s entity %s", photoPath, responseBody);
                    // optString gives an empty string when the reply has no "key"; a reply that is
                    // not JSON throws JSONException, which goes to the catch.
                    String key = new JSONObject(responseBody).optString("key");
                    // The key is stored under the local path before the entry is checked, so it is
                    // kept even when the loop then ends as a timeout.
                    this.listener.manager.uploadStore.markUploaded(this.reqId, photoPath, key, null);
                    GuildPhotoUploadingInfo info = this.listener.manager.uploadingPhotos.get(Integer.valueOf(this.reqId));
                    // The entry is read again after each upload, since it can be gone by the time
                    // the upload returns.
                    if (info == null) {
                        isTimeout = true;
                        break;
                    } else {
                        info.markSuccess(photoPath);
                        this.listener.manager.notifyUploadPhotoProgress(this.reqId, info.getUploadedCount(), info.totalCount, item.path);
                        if (isGif) {
                            // The gif marker is appended only after storing the key, so
                            // uploadStore keeps the plain key while the album request gets the
                            // marked one.
                            key = FileDownloader.appendParam(key, "imgType", "gif");
                        }
                        serverKeys.add(key);
                    }
                }
            }
            // An IOException or JSONException skips the reporting below; the catch blocks report
            // the failure, and finally shuts the connections down.
            // A timeout is reported only to uploadStore; the callback is not called.
            if (isTimeout) {
                this.listener.manager.uploadStore.markUploadingById(this.reqId, null);
            } else if (isFailed) {
                reportUploadFailed();
            } else {
                AddNewPhotoRequest request = this.listener.manager.getProtoReq(AddNewPhotoRequest.class);
                // The request id is sent in limit and the album id, cast to int, in mode; an album
                // id above Integer.MAX_VALUE keeps only its low 32 bits.
                request.limit = this.reqId;
                request.mode = (int) this.listener.uploadingInfo.albumId;
                // toArray fills request.names if it is large enough, and otherwise allocates a new
                // array the size of the key list.
                request.names = serverKeys.toArray(request.names);
                Log.d(this.listener.manager.className, "CMD_GuildAddNewPhoto %s", request.toString());

                // The request is sent from the main thread through SendAddPhotoRequestRunnable.
                this.listener.manager.postToMainThread(new SendAddPhotoRequestRunnable(this, request));
            }
        } else {
            Log.w(this.listener.manager.className, "cacheInfo do not contains reqId [%d] ", Integer.valueOf(this.reqId));
        }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            reportUploadFailed();
        } finally {
            // Runs on every path, including the unregistered-request path, so the client's
            // connections are always shut down.
            client.getConnectionManager().shutdown();
        }

    }

    /**
     * Clears the uploading mark in uploadStore, marks the shared entry failed if it still exists,
     * posts UploadTimeoutNotifier to the main thread when a callback exists, and reports an
     * unsuccessful result to the manager.
     */
    private void reportUploadFailed() {
        this.listener.manager.uploadStore.markUploadingById(this.reqId, null);
        GuildPhotoUploadingInfo info = this.listener.manager.uploadingPhotos.get(Integer.valueOf(this.reqId));
        if (info != null) {
            info.markFailed();
        }
        if (this.listener.callback != null) {
            this.listener.manager.postToMainThread(new UploadTimeoutNotifier(this));
        }
        this.listener.manager.notifyUploadPhotoResult(this.reqId, false);
    }
}
