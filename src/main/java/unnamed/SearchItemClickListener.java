/*
 * Opens UserDetailActivity for a tapped search result. It reads the contact at the clicked
 * position from the fragment's SearchResultAdapter and passes its account as the "account" extra.
 * The adapter is read at click time, so the row maps to whatever list setItems last supplied.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.contact.SearchContactFragment;
import com.rennonix.ga.client.user.detail.UserDetailActivity;

public class SearchItemClickListener implements AdapterView.OnItemClickListener {
  final SearchContactFragment fragment;
  
  public SearchItemClickListener(SearchContactFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    SimpleContactInfo contact = SearchContactFragment.getAdapter(fragment).getContact(position);
    fragment.startActivity(new Intent(fragment.getActivity(), UserDetailActivity.class)
      .putExtra("account", contact.account));
  }

}
