/*
 * Reply handler for loading the member list of InterestGroupInfoMemberListFragment. A zero code
 * casts data[0] to a list and passes it to memberAdapter.setMembers; any other code shows an error
 * toast.
 */
package unnamed;

import com.rennonix.ga.client.group.interest.info.InterestGroupInfoMemberListFragment;

import java.util.List;

public class MemberListLoadCallback extends ResultCallback {
  final InterestGroupInfoMemberListFragment fragment;

  public MemberListLoadCallback(InterestGroupInfoMemberListFragment fragment, Object owner) {
    super(owner);
    this.fragment = fragment;
  }

  @Override
  public void onResult(int resultCode, String desc, Object... data) {
    if (resultCode != 0)
      UiHelper.showErrorToastWithCode(this.fragment.getActivity(), resultCode, desc);
    else
      this.fragment.memberAdapter.setMembers((List) data[0]);
  }
}
