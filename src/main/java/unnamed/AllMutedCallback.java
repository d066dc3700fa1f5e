/*
 * Applies the server reply to a change of the group's all-muted switch. On success, the manager's
 * cached groupInfo takes the requested state and then refreshData redraws. On failure, only an
 * error toast appears and the cached flag stays as it was.
 */
package unnamed;

import com.rennonix.ga.client.guild.group.manager.FgmMuteGuildGroupManager;

class AllMutedCallback extends ResultCallback {
    final AllMutedCheckedListener listener;
    final boolean checked;

    AllMutedCallback(AllMutedCheckedListener listener, Object owner, boolean checked) {
        super(owner);
        this.listener = listener;
        this.checked = checked;
    }

    @Override
    public void onResult(int code, String message, Object... args) {
        UiHelper.dismissLoading();
        if (code == 0) {
            listener.manager.groupInfo.isAllMuted = checked;
            FgmMuteGuildGroupManager.refreshData(listener.manager);
        } else {
            UiHelper.showErrorToastWithCode(listener.manager.getActivity(), code, message);
        }
    }
}
