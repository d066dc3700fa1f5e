/*
 * Handles the reply to an add-members request made from AdditionInterestGroupMemberFragment. A
 * nonzero code shows an error toast with that code and leaves the screen open. A zero code builds
 * a message from the reply data, shows it, finishes the activity and opens a chat with the
 * fragment's groupAccount.
 */
package unnamed;

import com.rennonix.ga.client.group.interest.info.AdditionInterestGroupMemberFragment;

import java.util.List;

public class AddMembersResultCallback extends ResultCallback {
  final AdditionInterestGroupMemberFragment fragment;

  public AddMembersResultCallback(AdditionInterestGroupMemberFragment fragment, Object owner) {
    super(owner);
    this.fragment = fragment;
  }

  @Override
  public void onResult(int resultCode, String desc, Object... data) {
    String successMsg;
    UiHelper.dismissLoading();
    if (resultCode != 0) {
      UiHelper.showErrorToastWithCode(this.fragment.getActivity(), resultCode, desc);
    } else {
      successMsg = "添加成功";
      // data[1] holds account strings whose display names follow the added-members prefix. If
      // data[1] has exactly one entry and the list in data[0] is empty, the fixed group-limit
      // message replaces the names.
      if ((data != null) && (data.length > 1) && (data[1] != null) && ((data[1] instanceof List))) {
        List successList = (List)data[1];
        if (successList.size() > 0) {
          List selectedList = (List)data[0];
          if ((successList.size() == 1) && (selectedList.size() == 0))
            successMsg = "添加成员失败。该用户已达到可加群组数量上限。";
          else {
            successMsg = this.fragment.getString(R.string.group_members_added_prefix);
            // For two accounts the message is the prefix, then the first display name and a space,
            // then the second display name and a space.
            for (int i = 0; i < successList.size(); ++i)
              successMsg = successMsg + AccountUtils.getDisplayName((String)successList.get(i)) + " ";
          }
        }
      }
      UiHelper.showToastMessage(this.fragment.getActivity(), successMsg);
      this.fragment.finishActivity();
      NavigationUtil.startChattingActivityWithAccount(this.fragment.getActivity(), this.fragment.groupAccount);
    }
  }
}
