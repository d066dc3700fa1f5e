package unnamed;

import com.rennonix.ga.model.guild.GuildMemberInfo;

/**
 * Receives a guild member's info once AccountInfoLoader has it.
 */
public interface GuildMemberInfoCallback {
    void onMemberLoaded(GuildMemberInfo guildMemberInfo);
}
