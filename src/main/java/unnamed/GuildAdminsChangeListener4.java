/*
 * Refreshes the notice overview fragment when an admin change concerns the current account.
 */
package unnamed;

import com.rennonix.ga.client.guild.overview.GuildNoticeOverviewFragment;
import com.rennonix.ga.model.guild.GuildMemberInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.Map;
import java.util.Set;

public class GuildAdminsChangeListener4 implements IGuildEvent.GuildAdminsChangeEvent {

    public GuildAdminsChangeListener4(GuildNoticeOverviewFragment fragment) {
        this.fragment = fragment;
    }
    final GuildNoticeOverviewFragment fragment;

    @Override
    public void onAdminsInfoChange(Map<String, GuildMemberInfo> adminsInfo, Set<String> refreshUsers) {
        // Either the changed admin map has the account as a key or the refresh set names it; an
        // update that lists only other users leaves the fragment untouched.
        if (adminsInfo.containsKey(GuildNoticeOverviewFragment.getMyAccount3(fragment)) || refreshUsers.contains(GuildNoticeOverviewFragment.getMyAccount3(fragment))) {
            GuildNoticeOverviewFragment.triggerRefresh(fragment);
        }
    }
}
