/*
 * Guide entry for one game in a guild, copied field by field from a VersionInfo record with no
 * derived values.
 */
package com.rennonix.ga.model.guild;

import unnamed.VersionInfo;

public class GuildGameGuideInfo {
    public long guildId;
    public long gameId;
    public long guideId;
    public String title = "";
    public String content = "";

    public GuildGameGuideInfo(VersionInfo versionInfo) {
        guildId = versionInfo.kind;
        gameId = versionInfo.level;
        guideId = versionInfo.priority;
        title = versionInfo.name;
        content = versionInfo.description;
    }
}
