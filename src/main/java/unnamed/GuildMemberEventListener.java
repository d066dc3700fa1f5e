package unnamed;

import com.rennonix.ga.client.guild.member.GuildMemberAdminListFragment;
import com.rennonix.ga.model.guild.GuildMemberInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.Map;
import java.util.Set;

public class GuildMemberEventListener implements IGuildEvent.GuildAdminsChangeEvent {
    final GuildMemberAdminListFragment fragment;

    public GuildMemberEventListener(GuildMemberAdminListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdminsInfoChange(Map<String, GuildMemberInfo> admins, Set<String> changedAccounts) {
        // Any admin change reloads the whole member list; the map and the changed accounts are not
        // used.
        GuildMemberAdminListFragment.loadMembersOf(fragment);
    }
}
