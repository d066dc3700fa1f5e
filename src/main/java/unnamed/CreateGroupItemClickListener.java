/*
 * Item click handler for the manage menu popup: it closes the popup and opens the group creation
 * screen with an explicit intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.guild.group.GuildGroupCreateActivity;
import com.rennonix.ga.client.guild.group.GuildGroupManageListActivity;

public class CreateGroupItemClickListener implements AdapterView.OnItemClickListener {

    final GuildGroupManageListActivity activity;
    final MenuPopupWindow dialog;


    public CreateGroupItemClickListener(GuildGroupManageListActivity activity, MenuPopupWindow dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(activity, GuildGroupCreateActivity.class);
        activity.startActivity(intent);
    }
}
