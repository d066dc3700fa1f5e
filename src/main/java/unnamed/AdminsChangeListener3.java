/*
 * Refreshes the gift management fragment whenever a guild admin change involves the current user's
 * account. The account is read through the fragment. An update is triggered only if that account
 * is among the changed admins or among the removed ones.
 */
package unnamed;

import com.rennonix.ga.client.guild.rights.manage.GuildGiftManageOverFragment;
import com.rennonix.ga.model.guild.GuildMemberInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.Map;
import java.util.Set;

public class AdminsChangeListener3 implements IGuildEvent.GuildAdminsChangeEvent {
    final GuildGiftManageOverFragment fragment;

    public AdminsChangeListener3(GuildGiftManageOverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdminsInfoChange(Map<String, GuildMemberInfo> map, Set<String> removedAdmins) {
        if (map.containsKey(GuildGiftManageOverFragment.getMyAccount4(this.fragment)) || removedAdmins.contains(GuildGiftManageOverFragment.getMyAccount4(this.fragment))) {
            GuildGiftManageOverFragment.triggerUpdate(this.fragment);
        }
    }
}
