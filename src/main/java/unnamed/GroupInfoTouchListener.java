/*
 * Touch listener that gives the fragment's headerView a pressed look while touched. When the
 * finger lifts, it opens the member list fragment for groupAccount through
 * InterestGroupInfoPresenter.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.rennonix.ga.client.group.interest.info.InterestGroupInfoFragment;

public class GroupInfoTouchListener implements View.OnTouchListener {
  final InterestGroupInfoFragment fragment;

  public GroupInfoTouchListener(InterestGroupInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Every event, including moves, sets the pressed state; only UP and CANCEL clear it, and only
    // UP navigates.
    this.fragment.headerView.setPressed(true);
    if (event.getAction() == MotionEvent.ACTION_UP) {
      this.fragment.headerView.setPressed(false);
      InterestGroupInfoPresenter.showMemberListFragment(this.fragment.getFragmentManager(),
          this.fragment.groupAccount);
    } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
      this.fragment.headerView.setPressed(false);
    }
    // Returning false leaves the event unconsumed, so the view's own touch and click handling
    // still runs.
    return false;
  }
}
