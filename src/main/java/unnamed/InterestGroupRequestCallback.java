/*
 * Handles the reply to an interest group request: it opens the create screen or shows an error
 * toast.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.detail.interest.group.InterestGroupFragment;

public class InterestGroupRequestCallback extends ResultCallback {
    final InterestGroupFragment fragment;

    public InterestGroupRequestCallback(InterestGroupFragment fragment, Object param) {
        super(param);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int errCode, String errMsg, Object... result) {
        // The parent's refresh is ended before either branch runs.
        fragment.notifyParentRefresh();

        if (errCode == 0 || errCode == -1704) {
            // Code -1704 also opens the screen, passing the code itself as the first argument and
            // 0 as the last; success passes result[0] and result[1] instead.
            NavigationUtil.startInterestGroupCreateActivity(fragment.getContext(), errCode == 0 ? (int) result[0] : errCode, fragment.gameId, errCode == 0 ? (int) result[1] : 0);
        } else {
            UiHelper.showErrorToastWithCode(fragment.getContext(), errCode, errMsg);
        }
    }
}
