/*
 * Keeps the guild group overview fragment in step with group events. A change to the group info or
 * to the group order logs a verbose line under a tag taken from the fragment, then refreshes the
 * fragment's data. The list that comes with an info change is never read, because refreshData
 * takes no argument.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.guild.overview.GuildGroupOverviewFragment;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.List;

public class GuildGroupEventListener2 implements IGuildEvent.GuildGroupEvent
{
    final GuildGroupOverviewFragment fragment;
    
    public GuildGroupEventListener2(final GuildGroupOverviewFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onGroupInfoChange(final List<GuildGroupInfo> list) {
        Log.v(GuildGroupOverviewFragment.getFragmentTagName(this.fragment), "onGroupInfoChange");
        GuildGroupOverviewFragment.refreshData(this.fragment);
    }
    
    @Override
    public void onGroupOrderChange() {
        Log.v(GuildGroupOverviewFragment.getFragmentTagKey(this.fragment), "onGroupOrderChange");
        GuildGroupOverviewFragment.refreshData(this.fragment);
    }
}
