/*
 * Supplies a value on demand by calling the fragment's static loadMoreMembers with the held
 * fragment, so each getValue call makes that call again and returns its result.
 */
package unnamed;

import com.rennonix.ga.client.guild.group.GuildGroupMemberListFragment;

public class AdminListProvider implements ValueProvider {
    final GuildGroupMemberListFragment fragment;

    public AdminListProvider(GuildGroupMemberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object getValue() {
        return GuildGroupMemberListFragment.loadMoreMembers(this.fragment);
    }
}
