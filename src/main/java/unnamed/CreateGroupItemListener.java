/*
 * Handles picks from the group screen's popup menu. The popup always closes first, and then only
 * the first entry does more, by opening the group creation activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.guild.group.GuildGroupCreateActivity;
import com.rennonix.ga.client.guild.group.GuildGroupFragment;

public class CreateGroupItemListener implements AdapterView.OnItemClickListener {
    final GuildGroupFragment fragment;
    final MenuPopupWindow dialog;

    public CreateGroupItemListener(GuildGroupFragment fragment, MenuPopupWindow dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup closes for every position, including positions that have no action.
        dialog.dismiss();
        switch (position) {
            // Position 0 starts the creation activity from the fragment's host activity, and any
            // other position does nothing more.
            case 0:
                Intent intent = new Intent();
                intent.setClass(this.fragment.getActivity(), GuildGroupCreateActivity.class);
                this.fragment.startActivity(intent);
                return;
            default:
                return;
        }
    }

}
