/*
 * Click handler that shows a loading indicator, asks GuildGroupService to delete the owner for the
 * fragment's group id and uid, and dismisses the dialog. DeleteGroupOwnerCallback later ends the
 * loading state.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.manager.GuildGroupOwnerPermissionFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class DeleteGroupOwnerClickListener implements View.OnClickListener {
    final OwnerPermissionClickListener parent;
    final AlertDialogFgm dialog;

    DeleteGroupOwnerClickListener(OwnerPermissionClickListener ownerPermissionClickListener, AlertDialogFgm alertDialogFgm) {
        this.parent = ownerPermissionClickListener;
        this.dialog = alertDialogFgm;
    }

    @Override
    public void onClick(View view) {
        UiHelper.showLoadingRes(this.parent.fragment.getActivity(), R.string.loading_submit);
        // The fragment is passed as the callback's owner, and the dialog is dismissed only after
        // the request is sent.
        ManagerProxy.getManager(GuildGroupService.class).deleteGroupOwner(GuildGroupOwnerPermissionFragment.getGroupId(this.parent.fragment), GuildGroupOwnerPermissionFragment.getUid(this.parent.fragment), new DeleteGroupOwnerCallback(this, this.parent.fragment));
        this.dialog.dismiss();
    }
}
