/*
 * Handles the reply to removing an admin. On every reply it clears the loading indicator and
 * re-enables the title bar action; on code 0 it then closes the fragment with a removed toast, and
 * otherwise shows an error toast with the code and message.
 */
package unnamed;

import com.rennonix.ga.client.guild.member.GuildMemberAdminPermissionFragment;

public class AdminPermissionRemoveCallback extends ResultCallback {
    final GuildMemberAdminPermissionFragment fragment;

    public AdminPermissionRemoveCallback(GuildMemberAdminPermissionFragment fragment, Object tag) {
      super(tag);
      this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object... args) {
      UiHelper.dismissLoading();
      // Re-enabled on failure as well, so the user can send the request again.
      GuildMemberAdminPermissionFragment.titleBarOf(this.fragment).setActionEnabled(true);
      if (code == 0) {
        GuildMemberAdminPermissionFragment.finishSelfOf(this.fragment);
        UiHelper.showToastMessage(this.fragment.getActivity(), this.fragment.getString(R.string.guild_admin_removed));
      }
      else {
        UiHelper.showErrorToastWithCode(this.fragment.getActivity(), code, message);
      }
    }
}
