/*
 * Receives the result of an admin permission lookup and, on code 0, hands the AdminPermissionInfo
 * to the permission fragment to show.
 */
package unnamed;

import com.rennonix.ga.client.guild.member.GuildMemberAdminPermissionFragment;

public class AdminInfoResultCallback extends ResultCallback {
    final GuildMemberAdminPermissionFragment fragment;

    public AdminInfoResultCallback(GuildMemberAdminPermissionFragment fragment, Object tag) {
      super(tag);
      this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object... args) {
      if (code == 0) {
        // On success args[0] must hold an AdminPermissionInfo, or the cast throws.
        AdminPermissionInfo apinfo = (AdminPermissionInfo)args[0];
        GuildMemberAdminPermissionFragment.applyContactOf(this.fragment, apinfo);
      }
    }
}
