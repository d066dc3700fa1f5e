/*
 * Subscribes the member list fragment to guild admin changes. It passes only the set of admin
 * identifiers to the fragment's updateAdmins and ignores the member info map that comes with the
 * event.
 */
package unnamed;

import com.rennonix.ga.client.guild.member.GuildMemberListFragment;
import com.rennonix.ga.model.guild.GuildMemberInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.Map;
import java.util.Set;

public class AdminsChangeListener2 implements IGuildEvent.GuildAdminsChangeEvent {
    final GuildMemberListFragment fragment;

    public AdminsChangeListener2(GuildMemberListFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onAdminsInfoChange(Map<String, GuildMemberInfo> map, Set<String> adminsSet)
    {
      GuildMemberListFragment.updateAdmins(this.fragment, adminsSet);
    }
}
