/*
 * Confirms removal of one guild member: it asks GuildService to delete the member by account, with
 * DeleteGuildMemberResultCallback2 updating the list and the activity result, and then dismisses
 * the confirmation dialog.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.contact.MemberSearchActivity;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.guild.GuildMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class DeleteGuildMemberClickListener implements View.OnClickListener {
    final MemberSearchActivity activity;
    final GuildMemberInfo member;
    final AlertDialogFgm dialog;

    public DeleteGuildMemberClickListener(MemberSearchActivity activity, GuildMemberInfo member, AlertDialogFgm dialog) {
        this.activity = activity;
        this.member = member;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The service call takes a list of accounts, so the one member's account is wrapped in a
        // single-item list.
        List<String> accounts = new ArrayList<>();
        accounts.add(member.account);
        ManagerProxy.getManager(GuildService.class).deleteGuildMemberByAccount(accounts,
                new DeleteGuildMemberResultCallback2(this, activity));
        dialog.dismiss();
    }
}
