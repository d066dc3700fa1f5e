package unnamed;

import com.rennonix.ga.client.guild.group.manager.FgmSortGuildGroup;

public class SortCallback extends ResultCallback {
    final FgmSortGuildGroup fragment;

    public SortCallback(FgmSortGuildGroup fragment, Object obj) {
        super(obj);
        this.fragment = fragment;
    }

    /**
     * Success closes the screen. A failure keeps it open so the order can be sent again.
     */
    @Override
    public void onResult(int i, String s, Object... aobj) {
        UiHelper.dismissLoading();
        if (i != 0) {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), i, s);
        } else {
            fragment.finishActivity();
        }
    }
}
