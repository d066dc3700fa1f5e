/*
 * Forwards any click to GuildGroupOwnerPermissionFragment.submitGroupOwner, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.manager.GuildGroupOwnerPermissionFragment;

public class PermissionFragmentClickListener implements View.OnClickListener {
    final GuildGroupOwnerPermissionFragment fragment;

    public PermissionFragmentClickListener(GuildGroupOwnerPermissionFragment guildGroupOwnerPermissionFragment) {
        this.fragment = guildGroupOwnerPermissionFragment;
    }

    @Override
    public void onClick(View view) {
        GuildGroupOwnerPermissionFragment.submitGroupOwner(this.fragment);
    }
}
