/*
 * Splits groups into three sections and flattens them into one list, keying each section title by
 * the position of its first row. Groups the user owns, as judged by
 * InterestGroupService.isGroupOwner against the user's own account, come first, then groups not of
 * type 2, then type 2 groups; an empty section is left out together with its title.
 * InterestGroupItemView reads sectionTitles to place headers and hide badges where a section ends.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.model.group.interest.InterestGroupContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterestGroupListAdapter extends BaseAdapter {

    private List<InterestGroupContact> displayedContacts = new ArrayList<>();
    private Map<Integer, String> sectionTitles = new HashMap<>();
    private List<InterestGroupContact> ownerContacts = new ArrayList<>();
    private List<InterestGroupContact> normalContacts = new ArrayList<>();
    private List<InterestGroupContact> interestContacts = new ArrayList<>();
    /**
     * The account and the three titles are read once when the adapter is built, not on each
     * update.
     */
    private String myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
    private String ownerTitle = ResourceHelper.getString(R.string.im_contact_group_my_group);
    private String normalTitle = ResourceHelper.getString(R.string.im_contact_group_normal);
    private String interestTitle = ResourceHelper.getString(R.string.im_contact_group_quanquan);

    @Override
    public int getCount() {
        return displayedContacts.size();
    }

    @Override
    public Object getItem(int position) {
        return getContact(position);
    }

    public InterestGroupContact getContact(int position) {
        return displayedContacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InterestGroupContact contact = getContact(position);
        InterestGroupItemView itemView = new InterestGroupItemView(parent.getContext(), convertView, position, contact, sectionTitles);
        return itemView.getView();
    }


    public void updateContacts(List<InterestGroupContact> contacts) {
        displayedContacts.clear();
        sectionTitles.clear();
        // A null list leaves the displayed rows and titles empty.
        if (contacts != null) {
            ownerContacts.clear();
            normalContacts.clear();
            interestContacts.clear();
            for (InterestGroupContact contact : contacts) {
                // The owner check comes first, so an owned type 2 group is placed in the owner
                // section.
                if (ManagerProxy.getManager(InterestGroupService.class).isGroupOwner(contact.getAccount(), myAccount)) {
                    ownerContacts.add(contact);
                } else if (contact.getGroupType() == 2) {
                    interestContacts.add(contact);
                } else {
                    normalContacts.add(contact);
                }
            }
            if (!ownerContacts.isEmpty()) {
                sectionTitles.put(0, ownerTitle);
                displayedContacts.addAll(ownerContacts);
            }
            if (!normalContacts.isEmpty()) {
                // The normal section starts right after the owner rows; with 2 owner, 3 normal and
                // 1 interest group the titles sit at 0, 2 and 5 over 6 rows, and with no owner
                // groups the normal title sits at 0.
                sectionTitles.put(ownerContacts.size(), normalTitle);
                displayedContacts.addAll(normalContacts);
            }
            if (!interestContacts.isEmpty()) {
                sectionTitles.put(ownerContacts.size() + normalContacts.size(), interestTitle);
                displayedContacts.addAll(interestContacts);
            }
        }
        notifyDataSetChanged();
    }

}
