/*
 * Opens contact selection for a result from SelectContactFragment, passing the fragment's
 * arguments unchanged with the integers 1 and 0.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.contact.SelectContactFragment;

public class NewGroupClickListener implements View.OnClickListener {
  final SelectContactFragment fragment;

  public NewGroupClickListener(SelectContactFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    NavigationUtil.startSelectContactActivityForResult(fragment.getActivity(), fragment.getArguments(), 1, 0);
  }
}
