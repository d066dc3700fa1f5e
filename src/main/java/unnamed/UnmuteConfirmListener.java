/*
 * Confirm button of the unmute dialog, with the same routing as muting. With a uid in extraInt2,
 * type 14 goes to InterestGroupService with that single uid, and other types go to
 * GuildGroupService with a one-uid list. Without a uid, only types other than 14 are unmuted, by
 * the sender's account. Results go to UnmuteResultCallback.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

import java.util.ArrayList;
import java.util.List;

class UnmuteConfirmListener implements View.OnClickListener {
    final ChatMessageMenu menu;

    final FragmentActivity activity;

    final AlertDialogFgm dialog;

    final int type;

    final int groupId;

    UnmuteConfirmListener(ChatMessageMenu menu, FragmentActivity activity, AlertDialogFgm dialog, int type, int groupId) {
        this.menu = menu;
        this.activity = activity;
        this.dialog = dialog;
        this.type = type;
        this.groupId = groupId;
    }

    @Override
    public void onClick(View v) {
        // Type 14 with no uid has no call to make, so the dialog just closes and no loading
        // indicator appears.
        if (this.type == 14 && this.menu.message.extraInt2 == 0) {
            this.dialog.dismiss();
            return;
        }
        UiHelper.showLoadingRes((Context) this.activity, R.string.progressing);
        ResultCallback callback = new UnmuteResultCallback(this, this.activity);
        if (this.menu.message.extraInt2 != 0) {
            if (this.type == 14) {
                ManagerProxy.getManager(InterestGroupService.class).unMuteGroupMember(this.groupId, this.menu.message.extraInt2, callback);
            } else {
                List<Long> list = new ArrayList();
                list.add(Long.valueOf((long) this.menu.message.extraInt2));
                ManagerProxy.getManager(GuildGroupService.class).unmuteGroupMember(this.groupId, list, callback);
            }
        } else if (this.type != 14) {
            List<String> accounts = new ArrayList();
            accounts.add(this.menu.message.senderAccount);
            ManagerProxy.getManager(GuildGroupService.class).unmuteGroupMemberByAccount(this.groupId, accounts, callback);
        }
    }
}
