/*
 * Positive button of the remove-owner dialog: shows a loading indicator, asks the group service to
 * delete the owner of the menu's group, and dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class DeleteOwnerConfirmListener implements View.OnClickListener
{
    final PopupMenuItemClickListener parent;
    final AlertDialogFgm dialog;

    DeleteOwnerConfirmListener(PopupMenuItemClickListener parent, AlertDialogFgm dialog)
    {
      this.parent = parent;
      this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
      UiHelper.showLoadingMessage(this.parent.adapter.fragment.getActivity(), "");
      // The group and owner ids come from the menu listener that built the dialog;
      // DeleteOwnerCallback dismisses the loading indicator shown above.
      ManagerProxy.getManager(GuildGroupService.class).deleteGroupOwner(this.parent.groupInfo.groupId, this.parent.owner.uid, new DeleteOwnerCallback(this, this.parent.adapter.fragment));
      // Dismissed as soon as the request is sent, not when the reply arrives.
      this.dialog.dismiss();
    }
}
