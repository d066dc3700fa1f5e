/*
 * Starts a member search from the list's add button, choosing the search entry point by fragment
 * type.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.member.GuildMemberListFragment;

public class MemberListAddClickListener implements View.OnClickListener {
    final GuildMemberListFragment fragment;

    public MemberListAddClickListener(GuildMemberListFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
      if (this.fragment.type == 1)
        NavigationUtil.startMemberSearchForResult(this.fragment.getActivity(), 0, 0);
      else {
        // Type 2 maps to 8 and every other type except 1 maps to 3; for example, type 0 passes 3.
        int i = this.fragment.type == 2 ? 8 : 3;
        NavigationUtil.startMemberSearchFragment(this.fragment, 0, i);
      }
    }
}
