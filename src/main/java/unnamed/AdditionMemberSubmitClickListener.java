/*
 * Click handler for the submit control of AdditionInterestGroupMemberActivity; each click only
 * calls refresh on the activity's memberFragment.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.interest.info.AdditionInterestGroupMemberActivity;

public class AdditionMemberSubmitClickListener implements View.OnClickListener {
  final AdditionInterestGroupMemberActivity activity;

  public AdditionMemberSubmitClickListener(AdditionInterestGroupMemberActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.memberFragment.refresh();
  }
}
