/*
 * Confirm handler for removing the card's member from the group. It closes the dialog, shows a
 * loading message and sends the delete request, and RemoveCardMemberCallback handles the reply.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.client.guild.group.MyGroupCardFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

import java.util.ArrayList;
import java.util.List;

public class RemoveCardMemberClickListener implements View.OnClickListener {
    final MyGroupCardFragment fragment;
    final AlertDialogFgm dialog;

    public RemoveCardMemberClickListener(MyGroupCardFragment fragment, AlertDialogFgm alertDialogFgm) {
        this.fragment = fragment;
        this.dialog = alertDialogFgm;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        RemoveCardMemberCallback callback = new RemoveCardMemberCallback(this, this.fragment);
        UiHelper.showLoadingRes((Context) this.fragment.getActivity(), R.string.card_member_removing);
        // A nonzero userUid deletes by uid. When userUid is 0 the request falls back to
        // userAccount, and either way a one element list is sent for groupUid.
        if (this.fragment.userUid != 0) {
            List<Long> members = new ArrayList();
            members.add(Long.valueOf(this.fragment.userUid));
            this.fragment.groupService.deleteGroupMemberByUid(this.fragment.groupUid, members, callback);
            return;
        }
        List<String> accounts = new ArrayList();
        accounts.add(this.fragment.userAccount);
        this.fragment.groupService.deleteGroupMemberByAccount(this.fragment.groupUid, accounts, callback);
    }
}
