/*
 * Passes each my-guild numbers change to the info fragment by handing the received detail object
 * to updateNoticeSection.
 */
package unnamed;

import com.rennonix.ga.client.guild.overview.GuildInfoOverviewFragment;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

public class GuildNumbersChangeListener implements IGuildEvent.MyGuildNumbersChangeEvent {

    public GuildNumbersChangeListener(GuildInfoOverviewFragment fragment) {
        this.fragment = fragment;
    }
    final GuildInfoOverviewFragment fragment;

    @Override
    public void onNumbersChange(GuildDetailInfo numbersInfo) {
        GuildInfoOverviewFragment.updateNoticeSection(fragment, numbersInfo);
    }
}
