/*
 * Turns a tap on an interest-group list row into an action: the row's contact is looked up through
 * the adapter, and the result depends on the contact's item type.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.detail.interest.group.InterestGroupFragment;
import com.rennonix.ga.model.group.interest.InterestGroupContact;

class InterestGroupItemClickListener3 implements ItemClickListener5 {
    final InterestGroupAdapter adapter;

    InterestGroupItemClickListener3(InterestGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View v, int position) {
        InterestGroupContact contact = adapter.getContact(position);
        // A position with no contact ends the tap with no effect, and item types other than 1 and
        // 2 are ignored as well.
        if (contact == null) {
            return;
        }
        if (contact.itemType == 1) {
            InterestGroupFragment.requestCreateCapacity(adapter.fragment);
        } else if (contact.itemType == 2) {
            NavigationUtil.startInterestGroupInfoActivity(adapter.fragment.getActivity(), contact.getAccount(), 0);
        }
    }
}
