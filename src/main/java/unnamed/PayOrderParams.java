/*
 * Parses a JSON string in two layers. The outer object supplies payParams and signature, and
 * parseSignParams then parses payParams itself as JSON to fill the order fields. Parse errors are
 * printed and swallowed, so fields set before a failure keep their new values and the rest stay as
 * they were.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderParams {

    public String prepayId;
    public String partnerId;
    public String timestamp;
    public String sign;
    public String packageName;
    public String nonceStr;
    public String appId;
    public String signature;
    public String payParams;

    public void parsePayParams(String params) {
        try {
            JSONObject object = new JSONObject(params);
            payParams = getStringOrEmpty(object, "payParams");
            signature = getStringOrEmpty(object, "signature");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void parseSignParams(String params) {
        parsePayParams(params);
        try {
            // A null payParams becomes "", which is not valid JSON, so the catch runs and the
            // order fields are left unchanged.
            JSONObject object = new JSONObject(payParams == null ? "" : payParams);
            sign = getStringOrEmpty(object, "sign");
            timestamp = getStringOrEmpty(object, "timestamp");
            partnerId = getStringOrEmpty(object, "partnerid");
            packageName = getStringOrEmpty(object, "package");
            nonceStr = getStringOrEmpty(object, "noncestr");
            prepayId = getStringOrEmpty(object, "prepayid");
            appId = getStringOrEmpty(object, "appid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String getStringOrEmpty(JSONObject object, String name) throws JSONException {
        // A missing key yields "" instead of an exception.
        return object.has(name) ? object.getString(name) : "";
    }

    @Override
    public String toString() {
        return "signature='" + signature + ", payParams='" + payParams;
    }
}
