/*
 * Reacts to guild admin change events by refreshing the member list fragment's adapter.
 */
package unnamed;

import com.rennonix.ga.client.guild.group.GuildGroupMemberListFragment;
import com.rennonix.ga.model.guild.GuildMemberInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.Map;
import java.util.Set;

public class AdminsChangeListener implements IGuildEvent.GuildAdminsChangeEvent {
    final GuildGroupMemberListFragment fragment;

    public AdminsChangeListener(GuildGroupMemberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdminsInfoChange(Map<String, GuildMemberInfo> map, Set<String> set) {
        // The map and set sent with the event are not read, so every admin change leads to the
        // same full refresh call.
        GuildGroupMemberListFragment.refreshAdapter(this.fragment);
    }
}
