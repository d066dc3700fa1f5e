/*
 * Title-bar event listener for AdditionInterestGroupMemberActivity; it ignores title and
 * confirm-text changes and uses only the count passed to confirmRightFormat.
 */
package unnamed;

import com.rennonix.ga.client.group.interest.info.AdditionInterestGroupMemberActivity;
import com.rennonix.ga.client.widget.base.ITitleBarEvent;

public class AdditionMemberTitleBarListener implements ITitleBarEvent {
  final AdditionInterestGroupMemberActivity activity;

  public AdditionMemberTitleBarListener(AdditionInterestGroupMemberActivity activity) {
    this.activity = activity;
  }

  @Override
  public void titleTextChange(String title) {
  }

  @Override
  public void confirmTextChange(String text) {
  }

  @Override
  public void confirmRightFormat(int number) {
    // A count of zero or less disables the action bar's confirm control; any positive count, such
    // as 1, enables it.
    if (number > 0)
      this.activity.actionBar.setConfirmEnabled2(true);
    else
      this.activity.actionBar.setConfirmEnabled2(false);
  }
}
