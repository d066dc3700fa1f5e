package unnamed;

import com.rennonix.ga.client.guild.member.GuildMemberAdminPermissionFragment;

public class AdminPermissionResetListener implements ResetCallback {
    final GuildMemberAdminPermissionFragment fragment;

    public AdminPermissionResetListener(GuildMemberAdminPermissionFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void reset() {
      // Clears the right title-bar button text, then refreshes the button so the empty label is
      // shown.
      GuildMemberAdminPermissionFragment.getTitleBar(this.fragment).setRightButtonText("");
      GuildMemberAdminPermissionFragment.getTitleBar(this.fragment).refreshRightButton();
    }
}
