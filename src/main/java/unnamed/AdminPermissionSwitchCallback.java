/*
 * Keeps the title bar's save action in step with the permission switches: the action is enabled
 * only while the callback reports a change.
 */
package unnamed;

import com.rennonix.ga.client.guild.member.GuildMemberAdminPermissionFragment;

public class AdminPermissionSwitchCallback implements PermissionChangeCallback {
    final GuildMemberAdminPermissionFragment fragment;

    public AdminPermissionSwitchCallback(GuildMemberAdminPermissionFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onChanged(boolean hasChanged) {
      GuildMemberAdminPermissionFragment.titleBarOf(this.fragment).setActionEnabled(hasChanged);
    }
}
