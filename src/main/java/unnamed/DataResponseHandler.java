/*
 * Bridges the async HTTP client's byte-array callbacks to an AsyncHttpRequest. Each outcome first
 * stores the body and status code on the request, then notifies every listener in its handlerList,
 * and finally clears isLoading. The raw HttpResponse is captured during pre-processing so
 * listeners can read its headers from the request. Progress events are forwarded to the same
 * listeners without changing the counts.
 */
package unnamed;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;
import com.rennonix.ga.base.util.AsyncHttpRequest;
import com.rennonix.ga.base.util.AsyncHttpRequestHandler;
import com.rennonix.ga.base.util.Log;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpResponse;

public class DataResponseHandler extends AsyncHttpResponseHandler {

    final AsyncHttpRequest request;

    public DataResponseHandler(AsyncHttpRequest request) {
        super();
        this.request = request;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
        Log.d("AsyncHttpRequest", "onSuccess " + statusCode);
        // The body and status are stored before listeners run, so a listener reads them from the
        // request rather than from callback arguments.
        request.responseData = binaryData;
        request.statusCode = statusCode;
        for (AsyncHttpRequestHandler handler : request.handlerList) {
            handler.onSuccess(request);
        }
        // This is cleared only after every listener has returned, so listeners still see the
        // request as loading.
        request.isLoading = false;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
        Log.i("AsyncHttpRequest", "onFailure " + statusCode + " " + error);
        request.responseData = binaryData;
        request.statusCode = statusCode;
        for (AsyncHttpRequestHandler handler : request.handlerList) {
            handler.onFailure(request, error);
        }
        request.isLoading = false;
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {
        super.onProgress(currentBytes, totalBytes);
        for (AsyncHttpRequestHandler handler : request.handlerList) {
            handler.onProgress(request, currentBytes, totalBytes);
        }
    }

    @Override
    public void onPreProcessResponse(ResponseHandlerInterface instance, HttpResponse response) {
        super.onPreProcessResponse(instance, response);
        // The library pre-processes the response before delivering success or failure, so the
        // response is already set when listeners run.
        request.response = response;
    }

    @Override
    public void onPostProcessResponse(ResponseHandlerInterface instance, HttpResponse response) {
        super.onPostProcessResponse(instance, response);
    }
}
