/*
 * Confirm button of the mute dialog. The service call depends on the sender's uid in extraInt2 and
 * the peer account type. With a uid, type 14 goes to InterestGroupService with that single uid,
 * and other types go to GuildGroupService with a one-uid list. Without a uid, only types other
 * than 14 can be muted, by account. Results go to MuteResultCallback4.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

import java.util.ArrayList;
import java.util.List;

class MuteConfirmListener implements View.OnClickListener {
    final ChatMessageMenu menu;

    final FragmentActivity activity;

    final AlertDialogFgm dialog;

    final int type;

    final int groupId;

    MuteConfirmListener(ChatMessageMenu menu, FragmentActivity activity, AlertDialogFgm dialog, int type, int groupId) {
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
        if (this.menu.message.extraInt2 == 0 && this.type == 14) {
            this.dialog.dismiss();
            return;
        }
        UiHelper.showLoadingRes((Context) this.activity, R.string.loading);
        ResultCallback callback = new MuteResultCallback4(this, this.activity);
        if (this.menu.message.extraInt2 != 0) {
            if (this.type == 14) {
                ManagerProxy.getManager(InterestGroupService.class).muteGroupMember(this.groupId, this.menu.message.extraInt2, callback);
            } else {
                List<Long> uids = new ArrayList();
                uids.add(Long.valueOf((long) this.menu.message.extraInt2));
                ManagerProxy.getManager(GuildGroupService.class).muteGroupMember(this.groupId, uids, callback);
            }
        } else if (this.type != 14) {
            List<String> accounts = new ArrayList();
            accounts.add(this.menu.message.senderAccount);
            ManagerProxy.getManager(GuildGroupService.class).muteGroupMemberByAccount(this.groupId, accounts, callback);
        }
    }
}
