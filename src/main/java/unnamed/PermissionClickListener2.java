/*
 * Opens member search for the fragment's group with request code 1, using a search type worked out
 * from memberListType.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.GuildGroupMemberListFragment;

public class PermissionClickListener2 implements View.OnClickListener {
    final GuildGroupMemberListFragment fragment;

    public PermissionClickListener2(GuildGroupMemberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Type 1 maps to 5 and 3 to 4. Type 0 maps to 6, 5 to 7 and 2 to 1, and any other value
        // maps to 6.
        int searchType = 5;
        if (this.fragment.memberListType == 3) {
            searchType = 4;
        } else if (this.fragment.memberListType != 1) {
            searchType = this.fragment.memberListType == 0 ? 6 : this.fragment.memberListType == 5 ? 7 : this.fragment.memberListType == 2 ? 1 : 6;
        }
        NavigationUtil.startMemberSearchFragmentWithGroup(this.fragment, 1, searchType, this.fragment.groupId);
    }
}
