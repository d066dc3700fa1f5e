package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.util.AsyncHttpRequest;
import com.rennonix.ga.base.util.AsyncHttpRequestHandler;
import com.rennonix.ga.base.util.DigestUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's HTTP downloads, requests and uploads, and the local paths of downloaded files.
 * Requests run through one AsyncHttpClient set up by init; the running ones are kept by URL so
 * that they can be cancelled.
 */
public class FileDownloader {

    private static final String TAG = "FileDownloader";

    private static Context appContext;
    private static AsyncHttpClient client;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Map<String, AsyncHttpRequest> runningRequests = new ConcurrentHashMap<String, AsyncHttpRequest>();
    private static final Set<AsyncHttpRequest> startedRequests = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<AsyncHttpRequest, Boolean>()));

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        client = new AsyncHttpClient();
    }

    public static AsyncHttpRequest createRequest(String url, AsyncHttpRequestHandler handler) {
        AsyncHttpRequest request = new AsyncHttpRequest(url);
        request.addHandler(handler);
        return request;
    }

    public static void execute(final AsyncHttpRequest request) {
        startedRequests.add(request);
        runningRequests.put(request.getUrl(), request);
        // Added last, so it runs after the caller's handlers.
        request.addHandler(new AsyncHttpRequestHandler() {
            @Override
            public void onSuccess(AsyncHttpRequest finished) {
                runningRequests.remove(finished.getUrl(), finished);
            }

            @Override
            public void onFailure(AsyncHttpRequest finished, Throwable error) {
                runningRequests.remove(finished.getUrl(), finished);
            }
        });
        request.execute(client, appContext);
    }

    /**
     * Runs a request made by download(url, handler) now; one already started is left alone.
     */
    public static void start(AsyncHttpRequest request) {
        if (!startedRequests.contains(request)) {
            execute(request);
        }
    }

    public static void cancel(String url) {
        AsyncHttpRequest request = runningRequests.remove(url);
        if (request != null) {
            Log.i(TAG, "cancel %s", url);
            request.cancel();
        }
    }

    /**
     * Loads url into memory. The request starts on the main thread's next turn unless start is
     * called first, so the caller may still configure it (a file path, for instance).
     */
    public static AsyncHttpRequest download(String url, AsyncHttpRequestHandler handler) {
        final AsyncHttpRequest request = createRequest(url, handler);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                start(request);
            }
        });
        return request;
    }

    public static AsyncHttpRequest download(String url, String filePath, AsyncHttpRequestHandler handler) {
        AsyncHttpRequest request = createRequest(url, handler);
        request.setFilePath(filePath);
        execute(request);
        return request;
    }

    /**
     * Loads the text at the first url and gives it to callback as its first argument; a failure
     * gives the status code (or -100003 without a response).
     */
    public static void download(final ResultCallback callback, String... urls) {
        if (urls == null || urls.length == 0 || StringUtils.isBlank(urls[0])) {
            callback.onResult(-100003, "");
            return;
        }
        requestGet(urls[0], new AsyncHttpRequestHandler() {
            @Override
            public void onSuccess(AsyncHttpRequest request) {
                byte[] data = request.getResponseData();
                callback.onResult(0, "", data == null ? "" : new String(data).trim());
            }

            @Override
            public void onFailure(AsyncHttpRequest request, Throwable error) {
                int code = request.getStatusCode() != 0 ? request.getStatusCode() : -100003;
                callback.onResult(code, error == null ? "" : error.getMessage());
            }
        });
    }

    public static AsyncHttpRequest downloadToFile(String url, String filePath, AsyncHttpRequestHandler handler) {
        return download(url, filePath, handler);
    }

    public static AsyncHttpRequest requestGet(String url, AsyncHttpRequestHandler handler) {
        AsyncHttpRequest request = createRequest(url, handler);
        execute(request);
        return request;
    }

    /**
     * Posts json as the request body.
     */
    public static AsyncHttpRequest requestPost(String url, String json, AsyncHttpRequestHandler handler) {
        AsyncHttpRequest request = createRequest(url, handler);
        request.setPostContent(json);
        execute(request);
        return request;
    }

    /**
     * Uploads the files one after another; filePaths must not be empty.
     */
    public static void uploadFiles(List<String> filePaths, UploadCallback3 listener) {
        new FileUploader("", filePaths, null).startUpload(listener);
    }

    /**
     * Uploads images, the bytes of each path (one per path), in place of the files.
     */
    public static void uploadImages(List<String> filePaths, List<byte[]> images, UploadCallback3 listener) {
        new FileUploader("", filePaths, images).startUpload(listener);
    }

    /**
     * Adds name=value to the query of url: "a" gives "a?imgType=gif", "a?b=1" gives
     * "a?b=1&imgType=gif".
     */
    public static String appendParam(String url, String name, String value) {
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + name + "=" + value;
    }

    /**
     * Where a download of url is kept in the image cache.
     */
    public static String getFilePath(String url) {
        return withSeparator(AppConfig.getFileConfig().getAppImageDirPath()) + getLocalPath(url);
    }

    public static String getCachedFile(String url) {
        return getFilePath(url);
    }

    /**
     * Where a downloaded file is saved for the user (the same folder pictures are saved to).
     */
    public static String getExportPath(String url) {
        return withSeparator(AppConfig.getFileConfig().getAppPersistenceDirPath("TT")) + getLocalPath(url);
    }

    /**
     * The last path segment of url without query or fragment; "" for a blank url.
     */
    public static String getFileNameFromUrl(String url) {
        if (StringUtils.isBlank(url)) {
            return "";
        }
        String path = url;
        int end = path.indexOf('?');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        end = path.indexOf('#');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The extension of the url's file name without the dot; "" when it has none.
     */
    public static String getFileSuffix(String url) {
        String fileName = getFileNameFromUrl(url);
        int dot = fileName.lastIndexOf('.');
        return dot >= 0 ? fileName.substring(dot + 1) : "";
    }

    /**
     * A file name for url, relative to the folder it is kept in: the MD5 of the url plus its
     * extension. "" for a blank url.
     */
    public static String getLocalPath(String url) {
        if (StringUtils.isBlank(url)) {
            return "";
        }
        String suffix = getFileSuffix(url);
        return DigestUtils.md5(url) + (suffix.length() > 0 ? "." + suffix : "");
    }

    private static String withSeparator(String dir) {
        return dir.endsWith("/") ? dir : dir + "/";
    }
}
