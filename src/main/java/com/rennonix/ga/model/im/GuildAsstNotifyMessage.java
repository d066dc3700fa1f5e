/*
 * Parses guild assistant notification payloads from JSON into five string fields, each defaulting
 * to empty, and renders them as text for logging.
 */
package com.rennonix.ga.model.im;

import com.rennonix.ga.base.util.GsonUtil;

public class GuildAsstNotifyMessage {

    public String title = "";

    public String notifyContent = "";

    public String content = "";

    public String desc = "";

    public String accountAlias = "";

    public static GuildAsstNotifyMessage fromJson(String json) {
        return GsonUtil.getGson().fromJson(json, GuildAsstNotifyMessage.class);
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes so empty values remain visible in the output.
        return "GuildAsstNotifyMessage{" +
                "title='" + title + '\'' +
                ", notifyContent='" + notifyContent + '\'' +
                ", content='" + content + '\'' +
                ", desc='" + desc + '\'' +
                ", accountAlias='" + accountAlias + '\'' +
                '}';
    }
}
