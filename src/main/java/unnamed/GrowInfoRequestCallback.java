/*
 * Handles the result of a grow info request for the medal screen. It dismisses the loading
 * indicator and, if the fragment is still attached and the call succeeded, builds a medal adapter
 * from the first GrowInfo returned and sets it on the fragment's medal grid.
 */
package unnamed;

import com.rennonix.ga.client.user.info.FgmUserMedal;

import java.util.List;

/**
 * Grow info of another user, fetched because none was cached: fills the medal grid with it.
 */
public class GrowInfoRequestCallback extends ResultCallback {
    final FgmUserMedal fragment;

    public GrowInfoRequestCallback(FgmUserMedal fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int result, String msg, Object... args) {
        // Dismissed before any check so the indicator closes on every outcome, including a
        // detached fragment.
        UiHelper.dismissLoading();
        // getActivity is null once the fragment is detached, so nothing, not even an error, is
        // shown then.
        if (fragment.getActivity() == null) {
            return;
        }
        if (result != 0) {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), result, msg);
            return;
        }
        // Only the first GrowInfo is used; a missing or empty list leaves the grid as it was.
        List<GrowInfo> infos = args != null && args.length > 0 ? (List<GrowInfo>) args[0] : null;
        if (infos != null && infos.size() > 0) {
            fragment.userMedalAdapter = new UserMedalAdapter(fragment.getActivity(), infos.get(0));
            fragment.medalGrid.setAdapter(fragment.userMedalAdapter);
        }
    }
}
