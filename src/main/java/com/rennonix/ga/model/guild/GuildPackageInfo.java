/*
 * Holds one guild package entry, built only by copying major, minor, patch and label from a
 * VersionLabel.
 */
package com.rennonix.ga.model.guild;

import unnamed.VersionLabel;

public class GuildPackageInfo {
    public long guildId;
    public long gameId;
    public long packageId;

    public String name = "";

    public GuildPackageInfo(VersionLabel info) {
        guildId = info.major;
        gameId = info.minor;
        packageId = info.patch;
        name = info.label;
    }
}
