/*
 * Opens a chat with an empty draft for the tapped group contact. The item is read through
 * parent.getAdapter(), so the position matches even if the ListView wraps the adapter for header
 * views.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.contact.GroupContactActivity;

public class GroupContactItemClickListener implements AdapterView.OnItemClickListener {

    final GroupContactActivity activity;

    public GroupContactItemClickListener(GroupContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Contact contact = (Contact)parent.getAdapter().getItem(position);
        if (contact != null) {
            NavigationUtil.startChattingActivityWithDraft(activity, contact.getAccount(), "");
        }
    }
}
