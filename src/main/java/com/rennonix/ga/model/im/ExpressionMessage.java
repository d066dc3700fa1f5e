/*
 * Holds an expression message payload and converts it to and from JSON through the shared Gson
 * instance.
 */
package com.rennonix.ga.model.im;

import com.rennonix.ga.base.util.GsonUtil;
import com.rennonix.ga.base.util.Log;

public class ExpressionMessage {

    public String pkgId = "";

    public String expId = "";

    public String suffix = "";

    public String text = "";

    public static String toJson(ExpressionMessage message) {
        return GsonUtil.getGson().toJson(message);
    }

    /**
     * Returns null instead of throwing when the JSON cannot be parsed, logging the offending
     * input, so callers must check for null.
     */
    public static ExpressionMessage fromJson(String json) {
        ExpressionMessage message = null;
        try {
            message = GsonUtil.getGson().fromJson(json, ExpressionMessage.class);
        } catch (Exception e) {
            Log.e(ExpressionMessage.class, "parse failed! json = " + json, e);
        }
        return message;
    }
}
