/*
 * Client view of one guild join application, built from a GuildApplyProto with its numeric state
 * turned into ApplyState.
 */
package com.rennonix.ga.model.guild;

import unnamed.GuildApplyProto;

public class GuildApplyInfo {
    public long applyId;
    public long guildId;
    public long guildDisplayId;
    public String name = "";
    public ApplyState state;

    public GuildApplyInfo(GuildApplyProto guildApplyProto) {
        this.guildId = guildApplyProto.guildId;
        this.guildDisplayId = guildApplyProto.guildDisplayId;
        this.name = guildApplyProto.name;
        // State 1 maps to Pass; 0 and any other value, e.g. 5, fall back to Applying.
        switch (guildApplyProto.state) {
            case 0:
                state = ApplyState.Applying;
                break;
            case 1:
                state = ApplyState.Pass;
                break;
            default:
                state = ApplyState.Applying;
                break;
        }
        this.applyId = guildApplyProto.applyId;
    }

    public enum ApplyState {
        Applying,
        Pass
    }
}
