/*
 * Handles the reply to saving a new group order. The loading message is always dismissed. Failure
 * then shows an error toast with the code, and success finishes the sort screen.
 */
package unnamed;

import com.rennonix.ga.client.guild.group.manager.FgmSortGuildGroup;

public class SortCallback extends ResultCallback {
    final FgmSortGuildGroup fragment;

    public SortCallback(FgmSortGuildGroup fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object... args) {
        UiHelper.dismissLoading();
        if (code != 0) {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), code, message);
        } else {
            fragment.finishActivity();
        }
    }
}
