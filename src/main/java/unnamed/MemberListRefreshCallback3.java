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
    public void handleResult(int paramInt, String paramString, Object... paramArrayOfObject) {
      if (paramInt == 0) {
        // Dropped while the fragment is paused. New items go to the front, and the end-of-data
        // state is never touched.
        if (!GuildMemberListFragment.isFragmentPaused(this.fragment)) {
          List list = (List)paramArrayOfObject[0];
          GuildMemberListFragment.getAdapter(this.fragment).prependItems(list);
          GuildMemberListFragment.getAdapter(this.fragment).notifyDataSetChanged();
        }
      }
      else
        UiHelper.showErrorToastWithCode(this.fragment.getActivity(), paramInt, paramString);
    }
}
