/*
 * Handles the reply to saving admin permissions. On every reply it re-enables the title bar action
 * and dismisses the loading indicator; code 0 then closes the fragment with a saved toast, and any
 * other code shows an error toast.
 */
package unnamed;

import com.rennonix.ga.client.guild.member.GuildMemberAdminPermissionFragment;

public class AdminPermissionSaveCallback extends ResultCallback {
    final GuildMemberAdminPermissionFragment fragment;

    public AdminPermissionSaveCallback(GuildMemberAdminPermissionFragment fragment, Object tag) {
      super(tag);
      this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object... args) {
      // Re-enabled before the result is checked, so a failed save can be retried from the same
      // screen.
      GuildMemberAdminPermissionFragment.titleBarOf(this.fragment).setActionEnabled(true);
      UiHelper.dismissLoading();
      if (code == 0) {
        GuildMemberAdminPermissionFragment.finishSelfOf(this.fragment);
        UiHelper.showToastMessage(this.fragment.getActivity(), this.fragment.getString(R.string.guild_admin_permission_saved));
      }
      else {
        UiHelper.showErrorToastWithCode(this.fragment.getActivity(), code, message);
      }
    }
}
