/*
 * Supplies a value on demand by calling the fragment's requestPrevious and returning whatever that
 * call gives back.
 */
package unnamed;

import com.rennonix.ga.client.guild.member.GuildMemberListFragment;

public class MemberListAdminsSupplier implements ValueProvider {
    final GuildMemberListFragment fragment;

    public MemberListAdminsSupplier(GuildMemberListFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public Object getValue()
    {
      return GuildMemberListFragment.requestPrevious(this.fragment);
    }
}
