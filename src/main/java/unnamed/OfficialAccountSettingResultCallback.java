/*
 * Finishes a receive-setting update. It dismisses the sending message and reloads the account info
 * from the service by groupAccount on both paths. On failure it also sets the box back from the
 * reloaded starred flag.
 */
package unnamed;

import com.rennonix.ga.client.group.temp.FgmOfficialAccountInfo;

class OfficialAccountSettingResultCallback extends ResultCallback {
    final OfficialAccountCheckedListener owner;

    OfficialAccountSettingResultCallback(OfficialAccountCheckedListener owner, Object fragment) {
        super(fragment);
        this.owner = owner;
    }
    @Override
    public void onResult(int error, String msg, Object... params) {
        UiHelper.dismissLoading();
        if (error != 0) {
            UiHelper.showErrorToastWithCode(owner.fragment.getActivity(), error, msg);
            FgmOfficialAccountInfo.setAccountInfo(owner.fragment, owner.fragment.officialAccountService.getOfficialAccountInfo(owner.fragment.groupAccount));
            // A checked box means not starred. This runs while processing is still true, so the
            // change listener sends no new request.
            FgmOfficialAccountInfo.getReceiveCheck(owner.fragment).setChecked(!FgmOfficialAccountInfo.getAccountInfo(owner.fragment).starred);
        } else {
            UiHelper.showToastMessage(owner.fragment.getActivity(), owner.fragment.getString(R.string.update_setting_success));
            FgmOfficialAccountInfo.setAccountInfo(owner.fragment, owner.fragment.officialAccountService.getOfficialAccountInfo(owner.fragment.groupAccount));

        }
        // Cleared last, after any revert, so the next user change is sent.
        owner.processing = false;
    }
}
