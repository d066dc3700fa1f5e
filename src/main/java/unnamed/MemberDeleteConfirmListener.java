/*
 * Positive button of the remove-member dialog: sends a delete request for the chosen member's
 * account to the guild service and closes the dialog.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.guild.GuildMemberInfo;

import java.util.ArrayList;
import java.util.List;

class MemberDeleteConfirmListener implements View.OnClickListener
{
    final MemberListAdapter3 adapter;
    final GuildMemberInfo member;
    final AlertDialogFgm dialog;

    MemberDeleteConfirmListener(MemberListAdapter3 adapter, GuildMemberInfo member, AlertDialogFgm dialog)
    {
      this.adapter = adapter;
      this.member = member;
      this.dialog = dialog;
    }

    @Override
    public void onClick(View car)
    {
      // The service takes a list of accounts, so the single account is wrapped in a new
      // one-element list.
      List<String> list = new ArrayList<>();
      list.add(this.member.account);
      ManagerProxy.getManager(GuildService.class).deleteGuildMemberByAccount(list, new MemberDeleteCallback(this, this.adapter.fragment));
      // Dismissed right after the request is sent; MemberDeleteCallback reports the outcome later
      // through toasts.
      this.dialog.dismiss();
    }
}
