/*
 * Handles the confirm button of the remove-from-guild dialog by showing a loading indicator and
 * asking GuildService to delete the message sender by account. The confirmation stays open until
 * DeleteGuildMemberResultCallback dismisses it.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

import java.util.ArrayList;
import java.util.List;

class DeleteGuildMemberConfirmListener implements View.OnClickListener {
    final ChatMessageMenu menu;

    final FragmentActivity activity;

    final AlertDialogFgm dialog;

    DeleteGuildMemberConfirmListener(ChatMessageMenu menu, FragmentActivity activity, AlertDialogFgm dialog) {
        this.menu = menu;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UiHelper.showLoadingRes(this.activity, R.string.dialog_remove_member_process);
        // A one-element list, because the service call takes a batch of accounts.
        List<String> list = new ArrayList();
        list.add(this.menu.message.senderAccount);
        ManagerProxy.getManager(GuildService.class).deleteGuildMemberByAccount(list, new DeleteGuildMemberResultCallback(this, this.activity));
    }
}
