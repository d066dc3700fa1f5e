/*
 * Click handler that calls openOwnerCard on the presenter of its InterestGroupInfoFragment,
 * leaving all the work to the presenter.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.interest.info.InterestGroupInfoFragment;

public class GroupInfoClickListener implements View.OnClickListener {
  final InterestGroupInfoFragment fragment;

  public GroupInfoClickListener(InterestGroupInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    this.fragment.presenter.openOwnerCard();
  }
}
