/*
 * Opens the group screen's popup menu when its trigger view is clicked.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.GuildGroupFragment;

public class GroupFragmentClickListener implements View.OnClickListener {

    final GuildGroupFragment fragment;

    public GroupFragmentClickListener(GuildGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is passed on together with the fragment.
        GuildGroupFragment.showPopupMenuOf(fragment, v);
    }

}
