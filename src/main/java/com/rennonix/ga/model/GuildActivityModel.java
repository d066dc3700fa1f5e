/*
 * Holds one guild activity. The protobuf constructor copies each field across by name, and the
 * no-argument constructor leaves every field at its Java default.
 */
package com.rennonix.ga.model;

import unnamed.GuildActivityPb;

public class GuildActivityModel {
    public int guildActivityId;
    public String guildActivityDesc;
    public String guildActivityUrl;
    public long guildActivityGuildBegin;
    public long guildActivityGuildEnd;
    /**
     * This is the protobuf's own array reference. Assigning an array does not copy it, so later
     * changes to either object show in both.
     */
    public int[] guildIdList;
    public boolean isAllGuild;

    public GuildActivityModel() {

    }

    public GuildActivityModel(GuildActivityPb activityPb) {
        guildActivityId = activityPb.activityId;
        guildActivityUrl = activityPb.url;
        guildActivityDesc = activityPb.desc;
        guildActivityGuildBegin = activityPb.beginTime;
        guildActivityGuildEnd = activityPb.endTime;
        guildIdList = activityPb.guildIdList;
        isAllGuild = activityPb.allGuild;
    }
}
