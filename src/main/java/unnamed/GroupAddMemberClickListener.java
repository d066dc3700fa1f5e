/*
 * Opens the screen for adding guild members to a group when a row's add-member button is tapped.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.GuildGroupMemberListActivity;
import com.rennonix.ga.model.guild.GuildGroupInfo;

class GroupAddMemberClickListener implements View.OnClickListener
{
    final GroupOwnerSettingAdapter adapter;

    GroupAddMemberClickListener(GroupOwnerSettingAdapter adapter) {
      this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
      // getView sets this tag to the row's GuildGroupInfo on every bind, so a recycled button
      // names its current group.
      GuildGroupInfo groupInfo = (GuildGroupInfo)v.getTag();
      GuildGroupMemberListActivity.startAddGuildMemberToGroup(this.adapter.fragment.getActivity(), groupInfo.groupAccount);
    }
}
