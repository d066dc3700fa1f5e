/*
 * Opens contact selection for a result with the fragment's arguments unchanged. Share or transmit
 * mode passes 24 as the last integer, and every other mode passes 0, so the two cases reach the
 * callee with different values.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.contact.SelectContactFragment;

public class GroupClickListener implements View.OnClickListener {
  final SelectContactFragment fragment;

  public GroupClickListener(SelectContactFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (SelectContactFragment.isShareMessage(fragment) || SelectContactFragment.isTransmitMessage(fragment)) {
      NavigationUtil.startSelectContactActivityForResult(fragment.getActivity(), fragment.getArguments(), 0, 24);
    } else {
      NavigationUtil.startSelectContactActivityForResult(fragment.getActivity(), fragment.getArguments(), 0, 0);
    }
    
  }
}
