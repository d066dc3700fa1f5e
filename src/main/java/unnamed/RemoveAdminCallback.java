/*
 * Completes an admin removal: it hides the loading indicator, then reloads the admin list on code
 * 0 or shows an error toast with the code otherwise.
 */
package unnamed;

import com.rennonix.ga.client.guild.group.manager.FgmAdminConfigGuildGroup;

class RemoveAdminCallback
  extends ResultCallback
{
  final AdminMemberAdapter adapter;
  
  RemoveAdminCallback(AdminMemberAdapter adapter, Object context)
  {
    super(context);
    this.adapter = adapter;
  }
  
  @Override
  public void onResult(int code, String message, Object... results)
  {
    UiHelper.dismissLoading();
    if (code == 0) {
      FgmAdminConfigGuildGroup.loadAdminsOf(this.adapter.group);
    } else {
      UiHelper.showErrorToastWithCode(this.adapter.group.getActivity(), code, message);
    }
  }
}
