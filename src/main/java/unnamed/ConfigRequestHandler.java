/*
 * Handles the reply to the config request. On a zero code it parses the data field, caches it and
 * applies it to the view; when the request fails it schedules another fetch.
 */
package unnamed;

import com.rennonix.ga.base.util.AsyncHttpRequest;
import com.rennonix.ga.base.util.AsyncHttpRequestHandler;
import com.rennonix.ga.base.util.GsonUtil;
import com.rennonix.ga.base.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class ConfigRequestHandler extends AsyncHttpRequestHandler {
    final SignUpPresenterImpl presenter;

    ConfigRequestHandler(SignUpPresenterImpl parent) {
        this.presenter = parent;
    }

    @Override
    public void onSuccess(AsyncHttpRequest request) {
        String content = new String(request.getResponseData());
        try {
            JSONObject res = new JSONObject(content);
            // A body that is not JSON or has no code field throws JSONException and only reaches
            // the catch log; a non-zero code is just logged.
            int ret = res.getInt("code");
            if (ret == 0) {
                String dataString = res.getString("data");
                GoddessData config = GsonUtil.getGson().fromJson(dataString, GoddessData.class);
                // Saving before applying keeps the presenter's cached copy in step with what the
                // view shows, so a later refresh shows the same options.
                this.presenter.saveConfig(config);
                Log.i(SignUpPresenterImpl.TAG, "goddess = %s", config);
                this.presenter.applyConfig(config);
            }
            Log.i(SignUpPresenterImpl.TAG, "ret = %d", ret);
        } catch (JSONException e) {
            Log.e(SignUpPresenterImpl.TAG, "e = ", e);
        }
    }

    @Override
    public void onFailure(AsyncHttpRequest request, Throwable error) {
        Log.i(SignUpPresenterImpl.TAG, "request = " + request + "; " + error);
        // Retries the request up to five times
        if (this.presenter.retryCount < 5) {
            // With the counter starting at 0, failures seen at counts 0 to 4 each post a retry,
            // and a failure at count 5 posts none.
            this.presenter.retryCount++;
            this.presenter.handler.post(new RetryConfigRunnable(this));
        }
    }
}
