/*
 * Listens for guild admin changes and refreshes the notice screen's bar when the signed-in account
 * is affected.
 */
package unnamed;

import com.rennonix.ga.client.guild.notice.GuildNoticeActivity;
import com.rennonix.ga.model.guild.GuildMemberInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.Map;
import java.util.Set;

public class GuildAdminsChangeListener2 implements IGuildEvent.GuildAdminsChangeEvent
{
    final GuildNoticeActivity activity;

    public GuildAdminsChangeListener2(GuildNoticeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdminsInfoChange(Map<String, GuildMemberInfo> changedAdmins, Set<String> removedAdmins)
    {
        // initBar runs only when myAccount appears among the changed or the removed admins;
        // changes to other accounts are ignored.
        if ((changedAdmins.containsKey(this.activity.myAccount)) || (removedAdmins.contains(this.activity.myAccount)))
            this.activity.initBar();
    }
}
