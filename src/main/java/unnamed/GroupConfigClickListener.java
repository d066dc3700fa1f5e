package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.manager.GroupAdminConfigActivity;
import com.rennonix.ga.model.guild.GuildGroupInfo;

/**
 * Opens the owner configuration screen for a group when a row's config button is tapped.
 */
class GroupConfigClickListener implements View.OnClickListener
{
    final GroupOwnerSettingAdapter adapter;

    GroupConfigClickListener(GroupOwnerSettingAdapter adapter) {
      this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
      // getView sets this tag to the row's GuildGroupInfo on every bind, so a recycled button
      // names its current group.
      GuildGroupInfo groupInfo = (GuildGroupInfo)v.getTag();
      GroupAdminConfigActivity.startOwnerConfig(this.adapter.fragment.getActivity(), groupInfo.groupAccount);
    }
}
