/*
 * Reacts to guild admin changes while the manager is in channel type 1. When the own account was
 * changed or removed, ChannelCache re-derives member roles from the change. The own channel
 * permission is then recomputed and dispatched to listeners.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.guild.GuildMemberInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.Map;
import java.util.Set;

class ChannelAdminsListener implements IGuildEvent.GuildAdminsChangeEvent {
    final GuildChannelManager channel;

    ChannelAdminsListener(GuildChannelManager guildChannelManager) {
        this.channel = guildChannelManager;
    }

    @Override
    public void onAdminsInfoChange(Map<String, GuildMemberInfo> guildAdminMap, Set<String> removedAccounts) {
        if (this.channel.getChannelType() == 1) {
            String myAccount = this.channel.getMyAccount();
            // Changes that touch only other accounts are ignored, so other members' cached roles
            // are not refreshed here.
            if (guildAdminMap.containsKey(myAccount) || removedAccounts.contains(myAccount)) {
                this.channel.channelCache.updateAdminRoles(myAccount, guildAdminMap, removedAccounts);
                boolean hasChannelPermission = this.channel.hasChannelPermission(myAccount);
                this.channel.dispatchChannelPermissionChanged(hasChannelPermission);
                Log.i(myAccount, "onAdminsInfoChange: ch permission " + hasChannelPermission);
            }
        }
    }
}
