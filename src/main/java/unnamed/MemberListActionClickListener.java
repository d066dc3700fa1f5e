/*
 * Click handler that starts the add-member activity through NavigationUtil for the member list
 * fragment's groupAccount, using the fragment's activity to launch it.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.interest.info.InterestGroupInfoMemberListFragment;

public class MemberListActionClickListener implements View.OnClickListener {
  final InterestGroupInfoMemberListFragment fragment;

  public MemberListActionClickListener(InterestGroupInfoMemberListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    NavigationUtil.startAdditionInterestGroupMemberActivity(this.fragment.getActivity(), this.fragment.groupAccount);
  }
}
