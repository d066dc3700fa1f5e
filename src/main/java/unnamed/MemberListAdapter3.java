/*
 * Backs the guild member list and also handles its row clicks, with behavior set by the fragment's
 * type. Type 0 opens the user's details; type 2 offers removal of members whose role value is
 * greater than the viewer's; any other type opens the admin permission screen for normal members.
 * Removal goes through a confirmation dialog: its positive listener sends the request, and that
 * request's callback updates this adapter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.rennonix.ga.client.guild.member.GuildMemberAdminPermissionFragment;
import com.rennonix.ga.client.guild.member.GuildMemberListFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.guild.GuildMemberInfo;

public class MemberListAdapter3 extends AccountListAdapter<GuildMemberInfo> implements AdapterView.OnItemClickListener {

    final GuildMemberListFragment fragment;

    public MemberListAdapter3(GuildMemberListFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public int getItemViewType(int position) {
      return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
      return super.getViewTypeCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // A new GuildMemberListItem is built on every call around the recycled view, with the
      // fragment type and permission flag passed to it.
      BaseMemberItem member = new GuildMemberListItem(getMember(position), convertView, this.fragment.getActivity(), this.fragment.type, GuildMemberListFragment.getHasPermission(this.fragment));

      // The badge is shown on every row.
      member.setBadgeVisible(true);
      return member.getRootView();
    }

    @Override
    public void notifyDataSetChanged() {
      super.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Reads the item through the AdapterView's own adapter, which resolves the position; a null
      // item is ignored.
      GuildMemberInfo member = (GuildMemberInfo)parent.getAdapter().getItem(position);
      if (member != null) {
        String account = member.account;
        if (this.fragment.type == 0) {
          NavigationUtil.startUserDetailActivity(this.fragment.getActivity(), account);
        } else if (this.fragment.type == 2) {
          // Removal needs permission and a role value greater than the viewer's. Example: with
          // viewer role 1, a member with role 2 can be removed but one with role 1 cannot.
          if ((GuildMemberListFragment.getHasPermission(this.fragment)) && (member.role > GuildMemberListFragment.getMyRole(this.fragment)))
            confirmDelete(member);
        } else if (member.isNormalMember()) {
          // Stores the member under its uid turned into a string, for example uid 42 under "42",
          // before the admin permission fragment is created with that uid.
          TempObjectStore.getInstance().putObject(member.uid+"", member);
          GuildMemberAdminPermissionFragment.createAndAdd(this.fragment.getActivity().getSupportFragmentManager(), account, member.uid, true);
        }
      }
    }

    /**
     * Shows a two-button dialog naming the member; HTML content is on, so the formatted message is
     * rendered as HTML.
     */
    private void confirmDelete(GuildMemberInfo member) {
      AlertDialogFgm dialog = AlertDialogFgm.create(this.fragment.getString(R.string.guild_member_remove_title), this.fragment.getString(R.string.guild_member_remove_confirm, new Object[] { member.name }), true, true);
      dialog.setHtmlContent(true);
      dialog.setPositiveListener(new MemberDeleteConfirmListener(this, member, dialog));
      dialog.setNegativeListener(new DialogDismissClickListener5(this, dialog));
      dialog.show(this.fragment.getActivity().getSupportFragmentManager(), "");
    }
}
