/*
 * Click handler that calls requestDetail on the presenter of its InterestGroupInfoFragment; it
 * holds only the fragment reference.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.interest.info.InterestGroupInfoFragment;

public class GroupInfoActionClickListener implements View.OnClickListener {
  final InterestGroupInfoFragment fragment;

  public GroupInfoActionClickListener(InterestGroupInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    this.fragment.presenter.requestDetail();
  }
}
