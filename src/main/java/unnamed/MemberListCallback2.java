/*
 * Handles one page of members loaded for the add-member screen: on success it appends the page to
 * the adapter and stops paging when the page is short, and on failure it shows an error toast.
 */
package unnamed;

import com.rennonix.ga.client.guild.group.manager.AddGuildMemberFragment;

import java.util.List;

public class MemberListCallback2
  extends DelegatingCallback
{
  final AddGuildMemberFragment fragment;
  
  public MemberListCallback2(AddGuildMemberFragment fragment, Object context)
  {
    super(context);
    this.fragment = fragment;
  }
  
  @Override
  public void handleResult(int code, String message, Object... results)
  {
    if (code == 0)
    {
      // Results that arrive while the fragment reports the paused state are dropped.
      if (!AddGuildMemberFragment.isPausedState(this.fragment))
      {
        List list = (List)results[0];
        this.fragment.memberAdapter.appendItems(list);
        this.fragment.memberAdapter.notifyDataSetChanged();
        // a short page means there is nothing more to load
        if ((list != null) && (list.size() < 50)) {
          this.fragment.memberListView.onNoMoreData();
        }
      }
    }
    else
    {
      UiHelper.showErrorToastWithCode(this.fragment.getActivity(), code, message);
    }
  }
}
