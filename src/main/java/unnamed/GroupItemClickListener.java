/*
 * Opens a chat for a tapped group row. The position is mapped to a group through the activity's
 * adapter, and the chat screen starts with the draft that ChatListApi holds for that group's
 * account.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.guild.group.MyGuildGroupActivity;
import com.rennonix.ga.model.guild.GuildGroupInfo;

public class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final MyGuildGroupActivity activity;

    public GroupItemClickListener(MyGuildGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GuildGroupInfo groupInfo = this.activity.groupAdapter.getGroupInfo(position);
        NavigationUtil.startChattingActivityWithDraft(view.getContext(), groupInfo.getAccount(), ManagerProxy.getManager(ChatListApi.class).getDraft(groupInfo.getAccount()));
    }
}
