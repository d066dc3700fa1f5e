package com.rennonix.ga.base.util;

/**
 * Receives the outcome of an AsyncHttpRequest. The request carries the status code, the response
 * data and, for a download, the file path.
 */
public abstract class AsyncHttpRequestHandler {

    public abstract void onSuccess(AsyncHttpRequest request);

    /**
     * error may be null, for example when a downloaded file has the wrong size.
     */
    public abstract void onFailure(AsyncHttpRequest request, Throwable error);

    /**
     * Bytes received so far and the expected total; does nothing unless overridden.
     */
    public void onProgress(AsyncHttpRequest request, long currentBytes, long totalBytes) {
    }
}
