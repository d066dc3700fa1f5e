/*
 * Confirms removing the menu's member as admin: it sends a delete request for that single uid and
 * closes the dialog.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

import java.util.ArrayList;
import java.util.List;

class RemoveAdminConfirmListener implements View.OnClickListener {
    final OperationMenuItemClickListener operationListener;
    final AlertDialogFgm dialog;

    RemoveAdminConfirmListener(OperationMenuItemClickListener operationListener, AlertDialogFgm dialog) {
        this.operationListener = operationListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The service takes a list of uids, so the one member is wrapped in a one-element list.
        List<Long> uidList = new ArrayList<>();
        uidList.add(operationListener.member.uid);
        ManagerProxy.getManager(GuildService.class).deleteGuildAdmin(uidList, new RemoveAdminResultCallback2(this, operationListener.adapter.fragment));
        // The dialog closes as soon as the request is sent, and RemoveAdminResultCallback2
        // receives the outcome along with the fragment.
        dialog.dismiss();
    }
}
