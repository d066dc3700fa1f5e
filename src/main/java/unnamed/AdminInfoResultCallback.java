package unnamed;

import com.rennonix.ga.client.guild.member.GuildMemberAdminPermissionFragment;

public class AdminInfoResultCallback extends ResultCallback {
    final GuildMemberAdminPermissionFragment fragment;

    public AdminInfoResultCallback(GuildMemberAdminPermissionFragment fragment, Object tag) {
      super(tag);
      this.fragment = fragment;
    }

    @Override
    public void onResult(int paramInt, String paramString, Object... paramArrayOfObject) {
      // Code 0 means success, and the first extra is then an AdminPermissionInfo. Other codes are
      // ignored silently.
      if (paramInt == 0) {
        AdminPermissionInfo apinfo = (AdminPermissionInfo)paramArrayOfObject[0];
        GuildMemberAdminPermissionFragment.applyContactOf(this.fragment, apinfo);
      }
    }
}
