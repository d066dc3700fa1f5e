/*
 * Resets the admin permission screen's title bar by clearing its text and then adding its status
 * bar fragment.
 */
package unnamed;

import com.rennonix.ga.client.guild.member.GuildMemberAdminPermissionFragment;

public class AdminPermissionResetListener implements ResetCallback {
    final GuildMemberAdminPermissionFragment fragment;

    public AdminPermissionResetListener(GuildMemberAdminPermissionFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void reset() {
      // The empty string replaces any text the title bar still shows.
      GuildMemberAdminPermissionFragment.titleBarOf(this.fragment).showText("");
      GuildMemberAdminPermissionFragment.titleBarOf(this.fragment).addStatusBarFragment();
    }
}
