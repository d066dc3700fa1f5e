/*
 * Wraps a caller's handler for downloadFile. Successes pass straight through, and each failure
 * becomes a new attempt posted to the main looper until the count reaches 5.
 */
package unnamed;

import com.rennonix.ga.base.util.AsyncHttpRequest;
import com.rennonix.ga.base.util.AsyncHttpRequestHandler;
import com.rennonix.ga.base.util.Log;

final class RetryRequestHandler extends AsyncHttpRequestHandler {

    final String filePath;
    final AsyncHttpRequestHandler handler;
    final int retryCount;
    final String url;

    RetryRequestHandler(String filePath, AsyncHttpRequestHandler handler, int retryCount, String url) {
        this.filePath = filePath;
        this.handler = handler;
        this.retryCount = retryCount;
        this.url = url;
    }

    @Override
    public void onSuccess(AsyncHttpRequest req) {
        Log.d(GameDownloadManager4.TAG, "onSuccess" + filePath + "; " + req.getUrl());
        if (handler != null) {
            handler.onSuccess(req);
        }
    }

    @Override
    public void onFailure(AsyncHttpRequest req, Throwable error) {
        int nextRetryCount = retryCount + 1;
        Log.d(GameDownloadManager4.TAG, "onFailure:" + filePath + "; " + req.getUrl() + "; retry " + retryCount);
        // Starting from 0, failures at counts 0 through 3 retry. The fifth failure, at count 4,
        // gives nextRetryCount 5 and is forwarded with its error.
        if (nextRetryCount < 5) {
            GameDownloadManager4.mainHandler.post(new RetryDownloadTask2(this, nextRetryCount));
        } else {
            if (handler != null) {
                handler.onFailure(req, error);
            }
        }
    }

}
