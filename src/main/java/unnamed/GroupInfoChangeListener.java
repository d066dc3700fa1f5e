/*
 * Listens for guild group events for the group owner setting fragment: any change to group info
 * refreshes the fragment, while order changes are ignored.
 */
package unnamed;

import com.rennonix.ga.client.guild.member.GuildMemberGroupOwnerSettingFragment;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.List;

public class GroupInfoChangeListener implements IGuildEvent.GuildGroupEvent {
    final GuildMemberGroupOwnerSettingFragment fragment;

    public GroupInfoChangeListener(GuildMemberGroupOwnerSettingFragment fragment) {
      this.fragment = fragment;
    }

    /**
     * Left empty, so a reorder alone does not refresh the list.
     */
    @Override
    public void onGroupOrderChange() {
    }

    @Override
    public void onGroupInfoChange(List<GuildGroupInfo> groups) {
      // The changed list is not passed on; refresh gets only the fragment.
      GuildMemberGroupOwnerSettingFragment.refresh(this.fragment);
    }
}
