/*
 * Applies a verify option picked from a list dialog on the management screen by sending it to the
 * group service.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.GuildGroupManageFragment;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;

public class GroupVerifyOptionListener implements OnItemClickListener {

    final GuildGroupManageFragment fragment;
    final TTListDialog dialog;

    public GroupVerifyOptionListener(GuildGroupManageFragment fragment, TTListDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View root, int position) {
        dialog.dismiss();
        UiHelper.showLoadingRes(this.fragment.getActivity(), R.string.gg_info_setting);
        // The picked position itself is sent as the verify value. It is also kept in
        // VerifyOptionCallback, which updates the screen and closes the loading indicator.
        this.fragment.groupService.modifyGroupVerify(this.fragment.groupId, position, new VerifyOptionCallback(this, fragment, position));
    }

}
