/*
 * Routes a click on the admin permission screen's action to one of two fragment operations, chosen
 * by the fragment's appoint state.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.member.GuildMemberAdminPermissionFragment;

public class AdminPermissionClickListener implements View.OnClickListener {
    final GuildMemberAdminPermissionFragment fragment;

    public AdminPermissionClickListener(GuildMemberAdminPermissionFragment _pgm) {
      this.fragment = _pgm;
    }

    @Override
    public void onClick(View v) {
      // In appoint mode the member is added as an admin; otherwise the existing admin's
      // permissions are modified.
      if (GuildMemberAdminPermissionFragment.isAppointOf(this.fragment))
        this.fragment.addAdmin();
      else
        this.fragment.modifyPermission();
    }
}
