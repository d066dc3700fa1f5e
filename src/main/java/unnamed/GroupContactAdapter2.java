package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rennonix.ga.model.group.interest.InterestGroupContact;
import com.rennonix.ga.model.group.interest.InterestGroupResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Flattens grouped search results into one contact list, showing each group's reason on that
 * group's first row.
 */
public class GroupContactAdapter2 extends BaseAdapter
{
    private Context context;
    private Map<Integer, String> reasons = new HashMap<>();
    private List<InterestGroupContact> contacts = new ArrayList<>();

    /**
     * This map is passed to every row as the icon cache and is never cleared, so a group id keeps
     * its icon across result sets.
     */
    private Map<Integer, Integer> contactReasonIndex = new HashMap<>();

    public GroupContactAdapter2(Context context)
    {
        this.context = context;
    }

    /**
     * Both reasons and contacts are cleared, and null leaves the list empty.
     */
    public void setResults(List<InterestGroupResult> results)
    {
        reasons.clear();
        contacts.clear();

        if (results != null)
        {
            // each reason is keyed by the position of the first contact of its group
            int start = 0;
            for (InterestGroupResult result : results)
            {
                reasons.put(start, result.reason);
                contacts.addAll(result.groupContactList);

                // For groups of sizes 3 and 2, reasons are keyed at 0 and 3, with 5 contacts in
                // total. A group with no contacts shares its start with the next group, and that
                // group's reason replaces it.
                start += result.groupContactList.size();
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty()
    {
        return getCount() == 0;
    }

    @Override
    public int getCount()
    {
        return contacts.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getContact(position);
    }

    public InterestGroupContact getContact(int position)
    {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A new wrapper is made on every call, but it reuses convertView when one is given.
        GroupContactItemView itemView = new GroupContactItemView(context, getContact(position), contactReasonIndex, convertView);

        // Only the first row of each group shows a reason. Every other row hides it, because
        // reused rows may still show one.
        if (reasons.containsKey(position))
        {
            itemView.setReason(reasons.get(position));
        }
        else
        {
            itemView.hideReason();
        }

        return itemView.getView();
    }
}
