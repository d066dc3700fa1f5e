/*
 * Completes the add-member request. On code 0 it shows a success toast and asks the group service
 * for the group's member list, after which ExitCallback leaves the screen. On failure it shows an
 * error toast and stays.
 */
package unnamed;

import com.rennonix.ga.client.guild.group.manager.AddGuildMemberFragment;

public class RequestCallback
  extends ResultCallback
{
  final AddGuildMemberFragment fragment;
  
  public RequestCallback(AddGuildMemberFragment fragment, Object context)
  {
    super(context);
    this.fragment = fragment;
  }
  
  @Override
  public void onResult(int code, String message, Object... results)
  {
    if (code == 0)
    {
      UiHelper.showToastResString(this.fragment.getActivity(), R.string.guild_group_member_added);
      ManagerProxy.getManager(GuildGroupService.class).requestMemberList(this.fragment.groupUid, new ExitCallback(this, this.fragment));
    }
    else
    {
      UiHelper.showErrorToastWithCode(this.fragment.getActivity(), code, message);
    }
  }
}
