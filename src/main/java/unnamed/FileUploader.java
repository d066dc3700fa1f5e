/*
 * Uploads a list of files to Qiniu storage one at a time, taking each from its path or from a
 * matching byte array. startUpload puts every path into pendingPaths and sends index 0. Each
 * UploadCompletionHandler then removes its path, records the returned key in uploadedUrls and
 * starts the next index, until nothing is pending or one upload fails. The volatile cancelled flag
 * is shared with UploadCancellation, which the SDK polls to abort an upload. The handler also sets
 * the flag once the batch ends, so later callbacks are ignored.
 */
package unnamed;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class FileUploader {
    /**
     * Read from SDK threads through UploadCancellation; volatile makes a value set on another
     * thread visible there.
     */
    volatile boolean cancelled;
    private String namePrefix;
    List<String> filePaths;
    private List<byte[]> fileData;
    /**
     * Paths not yet completed; when an upload fails, every path still here is reported as failed.
     */
    Set<String> pendingPaths = new HashSet();
    Map<String, String> uploadedUrls = new HashMap();
    List<String> failedPaths = new ArrayList();
    private UploadManager uploadManager;

    {
        // The upload host is a setting (svr_inf, as PhotoUploadTask reads it), the public host by default.
        String host = ResourceHelper.getPreferencesProxy("svr_inf").getString("upload", "https://upload.qiniu.com");
        this.uploadManager = new UploadManager(new Configuration.Builder().useHttps(host.startsWith("https:"))
                .zone(new FixedZone(new String[]{host.substring(host.indexOf("//") + 2)})).build());
    }

    public FileUploader(String namePrefix, List<String> filePaths, List<byte[]> fileData) {
        this.namePrefix = namePrefix;
        this.filePaths = filePaths;
        this.fileData = fileData;
        this.cancelled = false;
    }

    public void startUpload(UploadCallback3 listener) {
        Log.d("HttpManager", "start upload %s", new Object[]{this.filePaths});
        beginUpload(listener);
    }

    void uploadFile(int index, UploadCallback3 listener) {
        String filePath = this.filePaths.get(index);
        UploadCompletionHandler upCompletionHandler = new UploadCompletionHandler(this, filePath, listener, index);
        // Passing the cancellation signal lets a set cancelled flag abort an upload that is
        // already running.
        UploadOptions opt = new UploadOptions(null, null, false, null, new UploadCancellation(this));
        // Upload raw bytes when one byte array is supplied per path, otherwise upload the file itself
        if (this.fileData == null || this.fileData.size() != this.filePaths.size()) {
            // A token is fetched from the network manager for each file rather than once per
            // batch.
            this.uploadManager.put(filePath, null, ManagerProxy.getManager(INetworkManager.class).getToken(), upCompletionHandler, opt);
        } else {
            this.uploadManager.put(this.fileData.get(index), null, ManagerProxy.getManager(INetworkManager.class).getToken(), upCompletionHandler, opt);
        }
    }

    private void beginUpload(UploadCallback3 listener) {
        // pendingPaths is a set, so duplicate paths count only once toward the remaining total.
        this.pendingPaths.addAll(this.filePaths);
        uploadFile(0, listener);
    }

    void notifySuccess(UploadCallback3 listener, Map<String, String> nameMap) {
        if (listener != null) {
            listener.onUploadSuccess(nameMap);
        }
    }

    void notifyFailure(UploadCallback3 listener, List<String> filePaths, Map<String, String> nameMap, List<String> failedFiles) {
        if (listener != null) {
            listener.onUploadFailure(filePaths, nameMap, failedFiles);
        }
    }

    void notifyProgress(UploadCallback3 listener, String filePath, int pending, int totalCount) {
        if (listener != null) {
            // Reports the number of files done. For example, 3 files with 1 pending report 2 of 3.
            listener.onUploadProgress(filePath, totalCount - pending, totalCount);
        }
    }
}
