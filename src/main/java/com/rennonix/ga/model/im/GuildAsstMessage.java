/*
 * Data holder for guild assistant messages parsed from JSON by the shared Gson instance; string
 * fields start empty, so keys absent from the JSON stay as empty strings rather than null.
 */
package com.rennonix.ga.model.im;

import com.rennonix.ga.base.util.GsonUtil;

public class GuildAsstMessage {

    public static final int APPLY_STATE_UNHANDLE = 0;
    public static final int APPLY_STATE_AGREE = 1;
    public static final int APPLY_STATE_REJECT = 2;


    public int type;

    public String title = "";

    public String content = "";

    public String notifyContent = "";

    public String pkgName = "";

    public String pkgContent = "";

    public String failReason = "";

    public String contact = "";

    public int applyId;

    /**
     * Holds one of the APPLY_STATE constants; stays at 0, which is APPLY_STATE_UNHANDLE, when the
     * JSON has no value for it.
     */
    public int applyState;

    public String applyMsg = "";

    public String accountAlias = "";

    public String warningText = "";

    public String KickoutHandlerAlias = "";

    public String KickoutHandlerNickname = "";

    public String KickoutHandlerUsername = "";



    /**
     * Parse errors are not caught here, unlike ExpressionMessage.fromJson, so they propagate to
     * the caller.
     */
    public static GuildAsstMessage fromJson(String json) {
        return GsonUtil.getGson().fromJson(json, GuildAsstMessage.class);
    }
}
