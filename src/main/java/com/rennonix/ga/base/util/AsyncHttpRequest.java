package com.rennonix.ga.base.util;

import android.content.Context;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;
import unnamed.DataResponseHandler;
import unnamed.FileDownloadResponseHandler;

/**
 * One HTTP request, run by loopj's AsyncHttpClient. Without a file path the body is kept in
 * responseData. With one, the body goes to tmpFilePath and is renamed onto filePath on success.
 * Every outcome is reported to each handler in handlerList.
 */
public class AsyncHttpRequest {
    private static final String TAG = "AsyncHttpRequest";

    public final List<AsyncHttpRequestHandler> handlerList = new CopyOnWriteArrayList<>();
    private final String url;
    private String postContent = null;

    public String filePath = null;
    public String tmpFilePath = null;
    private boolean forceReload = true;
    public boolean tryResumeFileDownload = false;
    /**
     * Bytes already in the temporary file when a resumed download was asked for.
     */
    public long resumeFileSize = 0;

    private boolean redirectsSet = false;
    private boolean enableRedirects;
    private boolean enableRelativeRedirects;
    private boolean enableCircularRedirects;

    public volatile boolean isLoading = false;
    public int statusCode = 0;
    public byte[] responseData = null;
    public HttpResponse response = null;
    public long contentLength = 0;
    public boolean isCompressed = false;
    private RequestHandle requestHandle = null;

    public AsyncHttpRequest(String url) {
        this.url = url;
    }

    public void addHandler(AsyncHttpRequestHandler handler) {
        if (handler != null && !handlerList.contains(handler)) {
            handlerList.add(handler);
        }
    }

    public String getUrl() {
        return url;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public long getContentLength() {
        return contentLength;
    }

    public byte[] getResponseData() {
        return responseData;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Makes the request a download into this file.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * With false, a download whose file already exists succeeds at once without loading it again.
     */
    public void setForceReload(boolean forceReload) {
        this.forceReload = forceReload;
    }

    /**
     * With true, a download continues from the bytes already in the temporary file by asking for
     * the rest with a Range header.
     */
    public void setTryResumeFileDownload(boolean tryResumeFileDownload) {
        this.tryResumeFileDownload = tryResumeFileDownload;
    }

    /**
     * Applied to the client when the request is executed.
     */
    public void setEnableRedirects(boolean enableRedirects, boolean enableRelativeRedirects,
            boolean enableCircularRedirects) {
        this.redirectsSet = true;
        this.enableRedirects = enableRedirects;
        this.enableRelativeRedirects = enableRelativeRedirects;
        this.enableCircularRedirects = enableCircularRedirects;
    }

    /**
     * Makes the request a POST of this JSON text.
     */
    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    /**
     * Sends the request through client. The handlers are called on the calling thread's looper,
     * or on the client's thread when the calling thread has none.
     */
    public void execute(AsyncHttpClient client, Context context) {
        isLoading = true;
        statusCode = 0;
        responseData = null;
        response = null;
        contentLength = 0;
        isCompressed = false;
        resumeFileSize = 0;
        if (redirectsSet) {
            client.setEnableRedirects(enableRedirects, enableRelativeRedirects, enableCircularRedirects);
        }

        if (filePath == null) {
            DataResponseHandler responseHandler = new DataResponseHandler(this);
            responseHandler.setUsePoolThread(Looper.myLooper() == null);
            if (postContent != null) {
                StringEntity entity = new StringEntity(postContent, "UTF-8");
                requestHandle = client.post(context, url, entity, "application/json", responseHandler);
            } else {
                requestHandle = client.get(context, url, responseHandler);
            }
            return;
        }

        if (!forceReload && new File(filePath).exists()) {
            Log.d(TAG, "file exists, skip download " + filePath);
            statusCode = 200;
            for (AsyncHttpRequestHandler handler : handlerList) {
                handler.onSuccess(this);
            }
            isLoading = false;
            return;
        }

        tmpFilePath = FileUtils.createTmpFilePath(filePath);
        File tmpFile = new File(tmpFilePath);
        Header[] headers = null;
        if (tryResumeFileDownload && tmpFile.exists() && tmpFile.length() > 0) {
            resumeFileSize = tmpFile.length();
            headers = new Header[]{new BasicHeader("Range", "bytes=" + resumeFileSize + "-")};
            Log.d(TAG, "try resume download from " + resumeFileSize);
        }
        FileDownloadResponseHandler responseHandler =
                new FileDownloadResponseHandler(this, tmpFile, tryResumeFileDownload);
        responseHandler.setUsePoolThread(Looper.myLooper() == null);
        requestHandle = client.get(context, url, headers, null, responseHandler);
    }

    /**
     * Stops the request; the handlers are not called for it.
     */
    public void cancel() {
        if (requestHandle != null) {
            requestHandle.cancel(true);
        }
        isLoading = false;
    }
}
