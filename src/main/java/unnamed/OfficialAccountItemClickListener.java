package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.offacct.OfficialAccountFragment;

/**
 * item click listener for the official account list, local accounts are not opened.
 *
 */
public class OfficialAccountItemClickListener implements AdapterView.OnItemClickListener {
    final OfficialAccountFragment fragment;

    public OfficialAccountItemClickListener(OfficialAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Contact contact = OfficialAccountFragment.getAdapter(fragment).getContact(position);
        String searchText = OfficialAccountFragment.getSearchText(fragment);
        // The search text serves as the log tag.
        Log.d(searchText, "position = " + position + "; contact = " + (contact != null ? contact.getAccount() : null));
        // Null contacts and accounts ending in "@local" are not opened. Every other contact opens
        // its chat. A non-null contact is expected to have a non-null account.
        if (contact != null && !contact.getAccount().endsWith("@local")) {
            NavigationUtil.startChattingActivityWithAccount(fragment.getActivity(), contact.getAccount());
        }
    }
}
