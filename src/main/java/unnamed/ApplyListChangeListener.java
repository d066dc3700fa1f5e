/*
 * Relays a guild apply-list change event to the apply activity. It hands the new list to the
 * activity's adapter, which replaces its rows and redraws.
 */
package unnamed;

import com.rennonix.ga.client.guild.ActGuildApply;
import com.rennonix.ga.model.guild.GuildApplyInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.List;

public class ApplyListChangeListener implements IGuildEvent.ApplyListChangeEvent {
    
	final ActGuildApply activity;
	
	public ApplyListChangeListener(ActGuildApply activity) {
		this.activity = activity;
	}

	@Override
	public void onApplyListChange(List<GuildApplyInfo> applys) {
        activity.guildApplyAdapter.setApplyList(applys);
    }
}
