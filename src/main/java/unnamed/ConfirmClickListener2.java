/*
 * Handles a click on a confirm control in SelectContactFragment by picking one of four navigation
 * targets from the fragment's state. When transmit, share and initListView() are all false, it
 * opens the red-package chat activity with the fragment's content.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.contact.SelectContactFragment;

public class ConfirmClickListener2 implements View.OnClickListener {
  final SelectContactFragment fragment;
  
  public ConfirmClickListener2(SelectContactFragment selectContactFragment) {
    this.fragment = selectContactFragment;
  }

  @Override
  public void onClick(View v) {
    // The checks run in order, so when transmit mode is set, share mode and initListView() are
    // never evaluated.
    if (SelectContactFragment.isTransmitMessage(fragment)) {
      NavigationUtil.startMemberSearchFragmentWithBundle(fragment, fragment.getArguments(), 0, 11);
    } else if (SelectContactFragment.isShareMessage(fragment)) {
      NavigationUtil.startMemberSearchFragmentWithContent(fragment, 0, 10, SelectContactFragment.getContent(fragment));
    } else if (fragment.initListView()) {
      NavigationUtil.startMemberSearchFragmentWithBundle(fragment, fragment.getArguments(), 0, 12);
    } else {
      NavigationUtil.startRedPackageChatActivity(fragment.getActivity(), 0, 9, SelectContactFragment.getContent(fragment));      
    }
  }
}
