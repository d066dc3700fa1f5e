/*
 * Receives admin permission info for the card fragment and applies it, or shows an error toast
 * with the code.
 */
package unnamed;

import com.rennonix.ga.client.guild.group.MyGroupCardFragment;

public class UserInfoCallback extends ResultCallback {
    final MyGroupCardFragment fragment;

    public UserInfoCallback(MyGroupCardFragment fragment, Object result) {
        super(result);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int err, String msg, Object... attached) {
        if (err == 0) {
            // The info is stored in pendingInfo even while the fragment is paused, but it is
            // applied to the card only when checkPaused returns false.
            this.fragment.pendingInfo = (AdminPermissionInfo) attached[0];
            if (!MyGroupCardFragment.checkPaused(this.fragment)) {
                MyGroupCardFragment.updateCardInfo(this.fragment, this.fragment.pendingInfo);
                return;
            }
            return;
        }
        UiHelper.showErrorToastWithCode(this.fragment.getActivity(), err, msg);
    }
}
