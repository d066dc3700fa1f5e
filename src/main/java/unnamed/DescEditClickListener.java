/*
 * Click handler that calls UiHelper.showKeyboardDelayed with the fragment's activity and its
 * descEditText field; it keeps no state of its own.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.interest.info.InterestGroupEditDescFragment;

public class DescEditClickListener implements View.OnClickListener {
  final InterestGroupEditDescFragment fragment;

  public DescEditClickListener(InterestGroupEditDescFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    UiHelper.showKeyboardDelayed(this.fragment.getActivity(), this.fragment.descEditText);
  }
}
