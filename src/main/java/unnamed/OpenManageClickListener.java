/*
 * Opens the group management screen from the detail screen when clicked.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.GuildGroupDetailFragment;
import com.rennonix.ga.client.guild.group.GuildGroupManageFragment;

public class OpenManageClickListener implements View.OnClickListener {

    final GuildGroupDetailFragment fragment;

    public OpenManageClickListener(GuildGroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GuildGroupManageFragment manageFragment = GuildGroupManageFragment.newInstanceWithBackStack(this.fragment.getFragmentManager(), this.fragment.groupAccount);
        // The new fragment is pushed with a back stack and gets the detail fragment's menu as its
        // list controller.
        manageFragment.setListController(GuildGroupDetailFragment.menuOf(fragment));
    }

}
