package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.guild.GuildSearchMainFragment;
import com.rennonix.ga.model.guild.GuildApplyInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.List;

public class ApplyChangeListener implements IGuildEvent.ApplyListChangeEvent
{
    final GuildSearchMainFragment searchFragment;

    public ApplyChangeListener(GuildSearchMainFragment fragment)
    {
        this.searchFragment = fragment;
    }

    /**
     * Only logs the changed apply list under the fragment's tag; no UI is updated here.
     */
    @Override
    public void onApplyListChange(List<GuildApplyInfo> list)
    {
        Log.d(GuildSearchMainFragment.getLogTag(searchFragment), "onViewCreated list" + list);
    }
}
