/*
 * Flattens two lists of group contacts into one list, with a header at the start of each non-empty
 * list. setData takes both lists from the activity's groupContactMap under firstTabName and
 * secondTabName, records where each section starts in sectionTitles, and updates the total shown
 * in countView. getView then reads sectionTitles to show or hide headers and the divider line.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.contact.GroupContactActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群联系人ListView适配器，按两个分组显示
 */
public class GroupContactAdapter extends BaseAdapter implements BaseView {

    /**
     * Holds the row most recently bound by getView. showSectionTitle, hideSectionTitle and
     * setBadgeVisible act on it, so they only make sense during getView.
     */
    private GroupContactViewHolder viewHolder;

    final GroupContactActivity activity;

    private List<Contact> contacts = new ArrayList<Contact>();
    private Map<Integer, String> sectionTitles = new HashMap<Integer, String>();

    private GroupContactAdapter(GroupContactActivity activity) {
        this.activity = activity;
    }

    /**
     * The listener argument is not used.
     */
    public GroupContactAdapter(GroupContactActivity activity, GroupInterestSyncListener groupInterestSyncListener) {
        this(activity);
    }

    @Override
    public Object getItem(int position) {
        return getContact(position);
    }

    /**
     * The argument is only checked for null. Both lists are removed from activity.groupContactMap,
     * so they must be put back before the next call or those sections come out empty. Example: a
     * first list of 3 and a second of 2 give sectionTitles {0: first, 3: second} and a total of 5.
     */
    public void setData(Map<String, List<? extends Contact>> groupContactMap) {
        contacts.clear();
        sectionTitles.clear();
        if (groupContactMap != null) {
            List<? extends Contact> firstList = activity.groupContactMap.remove(activity.firstTabName);
            List<? extends Contact> secondList = activity.groupContactMap.remove(activity.secondTabName);
            int index = 0;
            if (!ListUtils.isEmpty(firstList)) {
                sectionTitles.put(index, activity.firstTabName);
                index += firstList.size();
                contacts.addAll(firstList);
            }
            if (!ListUtils.isEmpty(secondList)) {
                sectionTitles.put(index, activity.secondTabName);
                contacts.addAll(secondList);
            }
        }
        notifyDataSetChanged();
        activity.countView.setText(activity.getString(R.string.group_contact_total, contacts.size()));
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    public Contact getContact(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_tempgroup_contact, null);
            viewHolder = new GroupContactViewHolder(activity, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupContactViewHolder) convertView.getTag();
        }

        Contact c = getContact(position);
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(
                activity, c.getAccount(), viewHolder.avatarView);
        String title = StringUtils.replaceBlank(c.getDisplayName());
        viewHolder.nameView.setText(title);

        if (sectionTitles.containsKey(position)) {
            showSectionTitle(sectionTitles.get(position));
        } else {
            hideSectionTitle();
        }
        // The divider is hidden on the last row before a new section. With a header at row 3, row
        // 2 has no divider, while the final row keeps its divider.
        setBadgeVisible(!sectionTitles.containsKey(position + 1));
        return convertView;
    }

    public void showSectionTitle(String sectionTitle) {
        viewHolder.sectionView.setVisibility(View.VISIBLE);
        viewHolder.sectionTitleView.setText(sectionTitle);
    }

    public void hideSectionTitle() {
        viewHolder.sectionView.setVisibility(View.GONE);
    }

    @Override
    public void setBadgeVisible(boolean visible) {
        viewHolder.dividerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
