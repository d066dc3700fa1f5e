/*
 * Holds channel settings. fromJson fills the public fields through the shared Gson instance,
 * matching JSON keys to field names exactly as spelled.
 */
package com.rennonix.ga.model.channel;

import com.rennonix.ga.base.util.GsonUtil;

public class ChannelConfig {

    public String channel_name = "";
    public String desc;
    public int sub_type;
    public int current_mic_mode;
    public int curr_has_password;

    public static ChannelConfig fromJson(String data) {
        return GsonUtil.getGson().fromJson(data, ChannelConfig.class);
    }

}
