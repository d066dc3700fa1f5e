/*
 * Opens the user detail screen for a tapped contact, skipping accounts ending in @local, the same
 * suffix ContactAdapter treats as local.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.contact.ContactFragment;

public class ContactItemClickListener implements AdapterView.OnItemClickListener {

    final ContactFragment fragment;

    public ContactItemClickListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns null while the adapter has no list, and that case is skipped below.
        Contact c = fragment.adapter.getContact(position);
        if (c != null && !c.getAccount().endsWith("@local")) {
            NavigationUtil.startUserDetailActivity(fragment.getActivity(), c.getAccount());
        }
    }
}
