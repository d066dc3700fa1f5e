package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the given identifiers and the device vkey into the AC1..AC5 map.
 */
public final class AnalyticsParamBuilder {

    /**
     * Builds the parameter map.
     * 
     * @param context Context used to read the vkey.
     * @param params Source map holding tid, utdid and userId.
     * @return The AC1..AC5 parameter map.
     */
    public synchronized static Map<String, String> buildAnalyticsParams(Context context, Map<String, String> params) {
        // The whole method is synchronized on the class. A missing tid, utdid or userId becomes an
        // empty string, and AC3 is always empty.
        Map<String, String> result = new HashMap<String, String>();
        String tid = ParamUtils.getValue(params, "tid", "");
        String utdid = ParamUtils.getValue(params, "utdid", "");
        String vkey = AlipayVkeyProvider.getAlipayVkey(context);
        String userId = ParamUtils.getValue(params, "userId", "");
        result.put("AC1", tid);
        result.put("AC2", utdid);
        result.put("AC3", "");
        result.put("AC4", vkey);
        result.put("AC5", userId);
        return result;
    }
}
