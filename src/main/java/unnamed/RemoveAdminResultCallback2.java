package unnamed;

import com.rennonix.ga.client.guild.member.GuildMemberAdminListFragment;

class RemoveAdminResultCallback2 extends ResultCallback {
    final RemoveAdminConfirmListener confirmListener;

    RemoveAdminResultCallback2(RemoveAdminConfirmListener confirmListener, Object target) {
        super(target);
        this.confirmListener = confirmListener;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        // On success the admin list reloads and a toast confirms it; on failure the code and
        // message are shown instead.
        if (code == 0) {
            GuildMemberAdminListFragment.loadMembersOf(confirmListener.operationListener.adapter.fragment);
            UiHelper.showToastMessage(confirmListener.operationListener.adapter.fragment.getActivity(), confirmListener.operationListener.adapter.fragment.getString(R.string.toast_remove_admin_success));
        } else {
            UiHelper.showErrorToastWithCode(confirmListener.operationListener.adapter.fragment.getActivity(), code, msg);
        }
    }
}
