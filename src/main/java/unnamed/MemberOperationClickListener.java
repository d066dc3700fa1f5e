/*
 * Opens the operation menu for one fixed member when the row's menu button is clicked.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.guild.GuildMemberInfo;

class MemberOperationClickListener implements View.OnClickListener {
    final GuildMemberAdminAdapter adapter;
    final GuildMemberInfo member;
    final MemberItemViewHolder viewHolder;

    MemberOperationClickListener(GuildMemberAdminAdapter adapter, GuildMemberInfo member, MemberItemViewHolder viewHolder) {
        this.adapter = adapter;
        // The member is captured at bind time, and since a new listener is set on each bind, the
        // capture matches the shown row.
        this.member = member;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        adapter.showOperationMenu(member, viewHolder.menuButton);
    }
}
