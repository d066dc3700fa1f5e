/*
 * Handles a refresh of the add-member list: on success it puts the returned items at the front of
 * the adapter and redraws, and on failure it shows an error toast with the code.
 */
package unnamed;

import com.rennonix.ga.client.guild.group.manager.AddGuildMemberFragment;

import java.util.List;

public class MemberRefreshCallback
  extends DelegatingCallback
{
  final AddGuildMemberFragment fragment;
  
  public MemberRefreshCallback(AddGuildMemberFragment fragment, Object context)
  {
    super(context);
    this.fragment = fragment;
  }
  
  @Override
  public void handleResult(int code, String message, Object... results)
  {
    if (code == 0)
    {
      // Nothing is added while the fragment's paused flag is set; unlike the paging callback, this
      // one never ends paging.
      if (!AddGuildMemberFragment.isPausedFlag(this.fragment))
      {
        List list = (List)results[0];
        this.fragment.memberAdapter.prependItems(list);
        this.fragment.memberAdapter.notifyDataSetChanged();
      }
    }
    else
    {
      UiHelper.showErrorToastWithCode(this.fragment.getActivity(), code, message);
    }
  }
}
