/*
 * Turns the sign-up POST reply into a call on the result callback. It closes the progress dialog
 * in both outcomes, after the callback runs.
 */
package unnamed;

import com.rennonix.ga.base.util.AsyncHttpRequest;
import com.rennonix.ga.base.util.AsyncHttpRequestHandler;
import com.rennonix.ga.base.util.GsonUtil;
import com.rennonix.ga.base.util.Log;

class SubmitRequestHandler extends AsyncHttpRequestHandler {
    final SignUpPresenterImpl presenter;
    final ResultCallback callback;

    SubmitRequestHandler(SignUpPresenterImpl parent, ResultCallback callback) {
        this.presenter = parent;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AsyncHttpRequest request) {
        Log.i(SignUpPresenterImpl.TAG, "onSuccess request = " + request);
        String content = new String(request.getResponseData());
        // The body is read as a SignUpResult, and its code and msg are passed on unchanged.
        SignUpResult result = GsonUtil.getGson().fromJson(content, SignUpResult.class);
        Log.i(SignUpPresenterImpl.TAG, "content = %s result = %s", content, result);
        if (this.callback != null) {
            this.callback.onResult(result.code, result.msg);
        }
        this.presenter.dismissProgress();
    }

    @Override
    public void onFailure(AsyncHttpRequest request, Throwable error) {
        Log.i(SignUpPresenterImpl.TAG, "onFailure request = " + request + "; ", error);
        if (this.callback != null) {
            // On failure, the HTTP status from the request is reported together with a fixed
            // message.
            this.callback.onResult(request.getStatusCode(), "报名信息不完全或者不正确");
        }
        this.presenter.dismissProgress();
    }
}
