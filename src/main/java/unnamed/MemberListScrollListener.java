/*
 * Scroll listener for the member list of InterestGroupInfoMemberListFragment. It reacts only to
 * scroll-state changes, asking UiHelper to hide the keyboard tied to searchEditText.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import com.rennonix.ga.client.group.interest.info.InterestGroupInfoMemberListFragment;

public class MemberListScrollListener implements AbsListView.OnScrollListener {
  final InterestGroupInfoMemberListFragment fragment;

  public MemberListScrollListener(InterestGroupInfoMemberListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // The keyboard hides when a finger drag starts, not on a fling or when idle.
    if (scrollState == SCROLL_STATE_TOUCH_SCROLL)
      UiHelper.hideKeyboard((Context) this.fragment.getActivity(), (View) this.fragment.searchEditText);
  }

  /**
   * This is called again and again while the list scrolls; it is left empty, so the keyboard is
   * handled once per drag rather than on every scroll update.
   */
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
  }
}
