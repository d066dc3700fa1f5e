/*
 * Supplies a value on demand by calling the fragment's requestNext and returning whatever that
 * call gives back.
 */
package unnamed;

import com.rennonix.ga.client.guild.member.GuildMemberListFragment;

public class MemberListMembersSupplier implements ValueProvider {
    final GuildMemberListFragment fragment;

    public MemberListMembersSupplier(GuildMemberListFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public Object getValue() {
      return GuildMemberListFragment.requestNext(this.fragment);
    }
}
