/*
 * Supplies a value on demand by calling the fragment's static refreshMembers with the held
 * fragment, once per getValue call.
 */
package unnamed;

import com.rennonix.ga.client.guild.group.GuildGroupMemberListFragment;

public class MemberListProvider implements ValueProvider {
    final GuildGroupMemberListFragment fragment;

    public MemberListProvider(GuildGroupMemberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object getValue() {
        return GuildGroupMemberListFragment.refreshMembers(this.fragment);
    }
}
