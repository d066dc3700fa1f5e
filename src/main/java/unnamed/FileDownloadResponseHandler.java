/*
 * Downloads a response body into a temporary file and updates an AsyncHttpRequest to match, with
 * support for resuming a partial download. Pre-processing records the status, Content-Length and
 * gzip encoding on the request. If a resume was attempted but the server sent a full 2xx response,
 * the stale temp file is deleted. Progress is shifted by the bytes already on disk. On success the
 * file size is checked, and the temp file is renamed to request.filePath before listeners are
 * told. Every outcome notifies each handler in handlerList, then clears isLoading.
 */
package unnamed;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;
import com.rennonix.ga.base.util.AsyncHttpRequest;
import com.rennonix.ga.base.util.AsyncHttpRequestHandler;
import com.rennonix.ga.base.util.Log;

import java.io.File;
import java.io.IOException;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HeaderIterator;
import cz.msebera.android.httpclient.HttpResponse;

public class FileDownloadResponseHandler extends FileAsyncHttpResponseHandler {

    final AsyncHttpRequest request;

    public FileDownloadResponseHandler(AsyncHttpRequest request, File file, boolean append) {
        super(file, append);
        this.request = request;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        Log.i("AsyncHttpRequest", "onFailure " + statusCode + " " + throwable);

        // The file is kept only when a resume was attempted and the reply was not a full 2xx
        // response, so a later retry can continue from it. If no resume was attempted, or the
        // server ignored the range, the file is deleted.
        if (!request.tryResumeFileDownload || canResumeDownload()) {
            file.delete();
        }

        // canResumeDownload above still sees the status stored during pre-processing; the failure
        // status replaces it only after that check.
        request.statusCode = statusCode;
        for (AsyncHttpRequestHandler handler : request.handlerList) {
            handler.onFailure(request, throwable);
        }
        request.isLoading = false;
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {
        // For a 206 reply the library counts only the new range. Example: with 400 bytes already
        // on disk and 600 sent, progress 0..600 of 600 is reported as 400..1000 of 1000.
        if (isPartialContent()) {
            currentBytes += request.resumeFileSize;
            totalBytes += request.resumeFileSize;
        }

        for (AsyncHttpRequestHandler handler : request.handlerList) {
            handler.onProgress(request, currentBytes, totalBytes);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        Log.d("AsyncHttpRequest", "onSuccess " + statusCode + " file " + file.getAbsolutePath() + " length " + file.length() + "; " + request.resumeFileSize);

        long requestLength = request.contentLength;

        // The expected size is the whole file: the partial Content-Length plus the resumed bytes,
        // for example 600 + 400 = 1000.
        if (isPartialContent()) {
            requestLength += request.resumeFileSize;
        }
        // The check is skipped for gzip bodies, whose Content-Length counts encoded bytes, and
        // when no length was recorded (0). On a mismatch, listeners get status 500 and a null
        // throwable.
        if (!request.isCompressed && requestLength != 0 && requestLength != file.length()) {
            Log.e("AsyncHttpRequest", "file downloaded but size not match %d %d!",
                    requestLength, file.length());

            request.statusCode = 500;
            for (AsyncHttpRequestHandler handler : request.handlerList) {
                handler.onFailure(request, null);
            }
        } else {
            File dest = new File(request.filePath);
            // Any existing destination is removed first so the rename can take its place. If the
            // rename still fails, listeners get an IOException naming both paths.
            dest.delete();
            boolean renamed = file.renameTo(dest);

            request.statusCode = statusCode;
            if (renamed) {
                for (AsyncHttpRequestHandler handler : request.handlerList) {
                    handler.onSuccess(request);
                }
            } else {
                Log.e("AsyncHttpRequest", "file downloaded but rename to destination failed");
                IOException error = new IOException("cannot rename " + file.getAbsolutePath()
                        + " to " + dest.getAbsolutePath());
                for (AsyncHttpRequestHandler handler : request.handlerList) {
                    handler.onFailure(request, error);
                }
            }
        }
        request.isLoading = false;
    }

    /**
     * True when a resume was attempted with existing bytes but the server answered a 2xx other
     * than 206, meaning it sent the full body instead of the requested range.
     */
    private boolean canResumeDownload() {
        return request.tryResumeFileDownload && request.resumeFileSize > 0 &&
                request.statusCode != 206 &&
                request.statusCode < 300 && request.statusCode >= 200;
    }

    /**
     * True only when a resume was attempted with existing bytes and the server answered 206
     * Partial Content, so the body continues the existing file.
     */
    private boolean isPartialContent() {
        return request.tryResumeFileDownload && request.resumeFileSize > 0 &&
                request.statusCode == 206;
    }

    @Override
    public void onPreProcessResponse(ResponseHandlerInterface instance, HttpResponse response) {
        super.onPreProcessResponse(instance, response);

        request.response = response;
        // The status is stored here because both resume checks read request.statusCode, and this
        // step runs before the body is written.
        request.statusCode = response.getStatusLine().getStatusCode();
        Log.d("AsyncHttpRequest", "onPreProcessResponse status code " + request.statusCode);
        // A full response would be written after the stale partial bytes, so the temp file is
        // removed before writing starts.
        if (canResumeDownload()) {
            Log.i("AsyncHttpRequest", "resume file download not supported, delete tmp file");
            File file = new File(request.tmpFilePath);
            if (file.exists()) {
                file.delete();
            }
        } else if (isPartialContent()) {
            Log.i("AsyncHttpRequest", "resume file download " + request.tmpFilePath);
        }

        // The loop ends early once both headers are seen. A missing Content-Length leaves
        // request.contentLength at its previous value.
        boolean lengthFound = false;
        boolean contentEncodingFound = false;
        HeaderIterator headerIterator = response.headerIterator();
        while (headerIterator.hasNext()) {
            Header header = headerIterator.nextHeader();
            if (header.getName().equalsIgnoreCase("Content-Length")) {
                Log.d("AsyncHttpRequest", "content length " + header.getValue());
                request.contentLength = Long.valueOf(header.getValue());
                lengthFound = true;

            } else if (header.getName().equalsIgnoreCase("Content-Encoding")
                    && header.getValue().contains("gzip")) {
                request.isCompressed = true;
                contentEncodingFound = true;
            }
            if (lengthFound & contentEncodingFound) {
                break;
            }
        }
    }

    @Override
    public void onPostProcessResponse(ResponseHandlerInterface instance, HttpResponse response) {
        super.onPostProcessResponse(instance, response);

        Log.d("AsyncHttpRequest", "onPostProcessResponse");
    }
}
