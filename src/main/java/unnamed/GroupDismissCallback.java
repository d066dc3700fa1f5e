/*
 * Reply handler for dismissing a group. The loading indicator is closed in every case. On
 * resultCode 0 it opens the home screen and finishes the fragment's activity; otherwise it shows
 * an error toast carrying the code.
 */
package unnamed;

import com.rennonix.ga.client.guild.group.GuildGroupManageFragment;

public class GroupDismissCallback extends ResultCallback {

    final GuildGroupManageFragment fragment;

    public GroupDismissCallback(GuildGroupManageFragment fragment, Object caller) {
        super(caller);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String errMsg, Object... args) {
        UiHelper.dismissLoading();
        if (resultCode == 0) {
            NavigationUtil.startHomeActivity(fragment.getActivity());
            fragment.finishActivity();
        } else {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), resultCode, errMsg);
        }
    }
}
