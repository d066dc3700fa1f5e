/*
 * Handles members loaded before the current ones: on success, unless the fragment is paused, they
 * are prepended and the list is refreshed; a failure shows an error toast.
 */
package unnamed;

import com.rennonix.ga.client.guild.member.GuildMemberListFragment;

import java.util.List;

public class MemberListRefreshCallback3 extends DelegatingCallback
{
    final GuildMemberListFragment fragment;

    public MemberListRefreshCallback3(GuildMemberListFragment fragment, Object tag)
    {
      super(tag);
      this.fragment = fragment;
    }

    @Override
    public void handleResult(int code, String msg, Object... args) {
      if (code == 0) {
        // Unlike the load-more callback, it never marks the end of data, and it checks pausing
        // with isFragmentPaused rather than checkPaused.
        if (!GuildMemberListFragment.isFragmentPaused(this.fragment)) {
          List list = (List)args[0];
          GuildMemberListFragment.getAdapter(this.fragment).prependItems(list);
          GuildMemberListFragment.getAdapter(this.fragment).notifyDataSetChanged();
        }
      }
      else
        UiHelper.showErrorToastWithCode(this.fragment.getActivity(), code, msg);
    }
}
