/*
 * Reports the outcome of a group setting change on the detail screen as a toast.
 */
package unnamed;

import com.rennonix.ga.client.guild.group.GuildGroupDetailFragment;

public class GroupDetailCallback2 extends ResultCallback {

    final GuildGroupDetailFragment fragment;

    public GroupDetailCallback2(GuildGroupDetailFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int ret, String errMsg, Object... objects) {
        // Only a toast is shown: an error with its code for a non-zero result, or a success
        // message for zero. No view state changes.
        if (ret != 0) {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), ret, errMsg);
        } else {
            UiHelper.showToastResString(fragment.getActivity(), R.string.gg_group_set_suceess);
        }
    }
}
