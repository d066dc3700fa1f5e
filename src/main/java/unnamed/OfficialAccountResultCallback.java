/*
 * Handles the reply to unsubscribing from an official account. After the loading indicator is
 * dismissed, success shows an unsubscribed toast and goes to the home screen with status 1; any
 * nonzero code shows an error toast instead.
 */
package unnamed;

import com.rennonix.ga.client.group.temp.FgmOfficialAccountInfo;

public class OfficialAccountResultCallback extends ResultCallback {
    final FgmOfficialAccountInfo fragment;

    public OfficialAccountResultCallback(FgmOfficialAccountInfo fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int errorCode, String text, Object... args) {
        UiHelper.dismissLoading();
        if (errorCode != 0) {
            UiHelper.showErrorToastWithCode(this.fragment.getActivity(), errorCode, text);
        } else {
            UiHelper.showToastMessage(this.fragment.getActivity(), this.fragment.getString(R.string.official_account_unsubscribed));
            NavigationUtil.startHomeActivityWithStatus(this.fragment.getActivity(), 1);
        }
    }
}
