/*
 * Shows the new group icon on the management screen after the server confirms the change.
 */
package unnamed;

import com.rennonix.ga.client.guild.group.GuildGroupManageFragment;

public class GroupAvatarCallback extends ResultCallback {

    final GuildGroupManageFragment fragment;

    public GroupAvatarCallback(GuildGroupManageFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int ret, String errMsg, Object... objects) {
        UiHelper.dismissLoading();
        if (ret == 0) {
            // The bitmap already held by the fragment is shown only on success. On failure the
            // previous icon stays and an error toast appears.
            fragment.iconView.setImageBitmap(fragment.iconBitmap);
        } else {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), ret, errMsg);
        }
    }
}
