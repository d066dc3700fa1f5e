/*
 * Click handler that empties the member search box; setText fires the field's TextWatchers like
 * any edit, so they react as if the user had deleted the text.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.interest.info.InterestGroupInfoMemberListFragment;

public class MemberSearchClearClickListener implements View.OnClickListener {
  final InterestGroupInfoMemberListFragment fragment;

  public MemberSearchClearClickListener(InterestGroupInfoMemberListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    this.fragment.searchEditText.setText("");
  }
}
