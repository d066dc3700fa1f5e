/*
 * Reloads the guild group overview only when an admin change involves the current account. That is
 * the case when the account is a key of the changed admin map or an entry of the account set;
 * other admin changes are ignored.
 */
package unnamed;

import com.rennonix.ga.client.guild.overview.GuildGroupOverviewFragment;
import com.rennonix.ga.model.guild.GuildMemberInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.Map;
import java.util.Set;

public class GuildAdminsChangeListener3 implements IGuildEvent.GuildAdminsChangeEvent
{
    final GuildGroupOverviewFragment fragment;
    
    public GuildAdminsChangeListener3(final GuildGroupOverviewFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onAdminsInfoChange(final Map<String, GuildMemberInfo> map, final Set<String> set) {
        if (map.containsKey(GuildGroupOverviewFragment.getMyAccount2(this.fragment)) || set.contains(GuildGroupOverviewFragment.getMyAccount2(this.fragment))) {
            GuildGroupOverviewFragment.reloadData(this.fragment);
        }
    }
}
