/*
 * Routes taps on the member list to an action chosen by the fragment's memberListType.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import com.rennonix.ga.client.guild.group.GuildGroupMemberListFragment;

public class MemberListItemClickListener2 implements AdapterView.OnItemClickListener {
    final GuildGroupMemberListFragment fragment;

    public MemberListItemClickListener2(GuildGroupMemberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list view reports a HeaderViewListAdapter, so the GuildGroupMemberAdapter is
        // unwrapped from it to reach the members.
        GuildGroupMemberAdapter adapter = (GuildGroupMemberAdapter) ((HeaderViewListAdapter) parent.getAdapter()).getWrappedAdapter();
        // A position equal to the member count lies past the last member, so it is ignored.
        if (adapter.getCount() != position) {
            // Types 0 and 4 open the member card. Types 1, 3 and 5 toggle the row's checkbox, type
            // 2 opens owner permission, and other types do nothing.
            switch (this.fragment.memberListType) {
                case 0:
                case 4:
                    GuildGroupMemberListFragment.openMemberCard(this.fragment, adapter.getMember(position));
                    return;
                case 1:
                case 3:
                case 5:
                    this.fragment.toggleCheckBox(view, position);
                    return;
                case 2:
                    this.fragment.openOwnerPermission(view, adapter.getMember(position));
                    return;
                default:
                    return;
            }
        }
    }
}
