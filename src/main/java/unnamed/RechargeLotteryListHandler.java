/*
 * Handles the HTTP reply for the recharge lottery list. It replaces the contents of the
 * RechargeLotteryService2 cache with the entries of a JSON array, saves them, and then reports to
 * the callback.
 */
package unnamed;

import com.rennonix.ga.base.util.AsyncHttpRequest;
import com.rennonix.ga.base.util.AsyncHttpRequestHandler;
import com.rennonix.ga.base.util.GsonUtil;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.rechargelottery.RechargeLotteryInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RechargeLotteryListHandler extends AsyncHttpRequestHandler {
    final RechargeLotteryService2 service;
    final ResultCallback callback;

    RechargeLotteryListHandler(RechargeLotteryService2 service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AsyncHttpRequest req) {
        // Only status 200 touches the cache; any other status is passed to the callback as the
        // code, and the cache is left as it was.
        if (req.getStatusCode() == 200) {
            String json = new String(req.getResponseData());
            try {
                JSONArray results = new JSONArray(json);
                // Cleared before parsing so the cache holds only entries from this response.
                service.cache.clearInfos();
                for (int i = 0; i< results.length(); ++i) {
                    JSONObject jresult = (JSONObject)results.opt(i);
                    JSONObject jhead = jresult.getJSONObject("head");
                    // Entries whose head result is anything but "0" are skipped. getJSONObject
                    // throws JSONException when head or body is missing, which ends the loop.
                    if (jhead != null && "0".equals(jhead.getString("result"))) {
                        JSONObject jbody = jresult.getJSONObject("body");
                        if (jbody != null) {
                            RechargeLotteryInfo info = GsonUtil.getGson().fromJson(jbody.toString(), RechargeLotteryInfo.class);
                            service.cache.addInfo(info);
                        }
                    }
                }
            } catch (JSONException e) {
                Log.e(service.className, "JSONException + e = " + e);
            }
            service.cache.saveInfos();
            if (callback != null) {
                callback.onResult(0, "");
            }
        } else if (callback != null) {
            callback.onResult(req.getStatusCode(), "");
        }
    }

    @Override
    public void onFailure(AsyncHttpRequest req, Throwable error) {
        if (callback != null) {
            callback.onResult(req.getStatusCode(), "");
        }
    }
}
