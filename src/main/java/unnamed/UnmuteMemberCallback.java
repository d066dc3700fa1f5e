/*
 * Handles the reply to unmuting one member. The loading message is always dismissed. Success calls
 * refreshData on the manager to reload its data; failure shows an error toast with the code.
 */
package unnamed;

import com.rennonix.ga.client.guild.group.manager.FgmMuteGuildGroupManager;

class UnmuteMemberCallback extends ResultCallback {
    final UnmuteMemberClickListener listener;

    UnmuteMemberCallback(UnmuteMemberClickListener listener, Object owner) {
        super(owner);
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String message, Object... args) {
        UiHelper.dismissLoading();
        if (code == 0) {
            FgmMuteGuildGroupManager.refreshData(listener.manager);
        } else {
            UiHelper.showErrorToastWithCode(listener.manager.getActivity(), code, message);
        }
    }
}
