/*
 * Handles a page of members loaded after the current ones: on success, unless the fragment is
 * paused, it appends them and refreshes the list; on failure it shows an error toast.
 */
package unnamed;

import com.rennonix.ga.client.guild.member.GuildMemberListFragment;

import java.util.List;

public class MemberListLoadCallback3 extends DelegatingCallback {
    final GuildMemberListFragment fragment;

    public MemberListLoadCallback3(GuildMemberListFragment fragment, Object tag) {
      super(tag);
      this.fragment = fragment;
    }

    @Override
    public void handleResult(int code, String msg, Object... args) {
      if (code == 0) {
        // A page that arrives while the fragment is paused is dropped, not queued.
        if (!GuildMemberListFragment.checkPaused(this.fragment)) {
          List list1 = (List)args[0];
          GuildMemberListFragment.getAdapter(this.fragment).appendItems(list1);
          GuildMemberListFragment.getAdapter(this.fragment).notifyDataSetChanged();
          // A page shorter than 50 marks the end of the data: 50 items keeps loading more, while
          // 49 stops it; a null list does not stop it.
          if ((list1 != null) && (list1.size() < 50))
            GuildMemberListFragment.getListView(this.fragment).onNoMoreData();
        }
      }
      else
        UiHelper.showErrorToastWithCode(this.fragment.getActivity(), code, msg);
    }
}
