/*
 * Opens a chat with an empty draft for the tapped interest group. The adapter's items are cast to
 * InterestGroupContact, so an item of any other type throws a ClassCastException, while a null
 * item is skipped.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.contact.InterestGroupContactActivity;
import com.rennonix.ga.model.group.interest.InterestGroupContact;

public class InterestGroupItemClickListener implements AdapterView.OnItemClickListener {

    final InterestGroupContactActivity activity;

    public InterestGroupItemClickListener(InterestGroupContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InterestGroupContact interestGroupContact = (InterestGroupContact)parent.getAdapter().getItem(position);
        if (interestGroupContact != null) {
            NavigationUtil.startChattingActivityWithDraft(activity, interestGroupContact.getAccount(), "");
        }
    }
}
