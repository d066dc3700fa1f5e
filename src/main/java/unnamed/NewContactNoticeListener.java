/*
 * Redraws the fragment's contact rows when the new-contact notice turns unread or read, so any row
 * showing that notice is refreshed.
 */
package unnamed;

import com.rennonix.ga.client.contact.ContactFragment;
import com.rennonix.ga.service.contact.IContactEvent;

public class NewContactNoticeListener implements IContactEvent.NewContactNotice {

    final ContactFragment fragment;

    public NewContactNoticeListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNewContactUnread() {
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onNewContactRead() {
        fragment.adapter.notifyDataSetChanged();
    }
}
