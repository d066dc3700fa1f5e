/*
 * Opens contact selection for a result, titled with the select_can_share string. The title is
 * written into the fragment's own arguments Bundle under the title key that the other title
 * listeners also use, so the last click wins.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.rennonix.ga.client.contact.SelectContactFragment;

public class ShareTitleClickListener implements View.OnClickListener {
  final SelectContactFragment fragment;
  
  public ShareTitleClickListener(SelectContactFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Bundle data = fragment.getArguments();
    data.putString("com.rennonix.ga.client.contact.selectTitle", fragment.getString(R.string.select_can_share));
    NavigationUtil.startSelectContactActivityForResult(fragment.getActivity(), data, 5, 0);
  }
}
