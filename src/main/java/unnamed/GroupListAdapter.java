/*
 * Lists a user's interest groups from a copy of the list given to setGroups. Each bind loads a
 * small avatar by group account, sets the name, hides the divider under the last row only, and
 * attaches a click listener that opens that group's info screen.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.model.group.interest.UsersInterestGroup;

import java.util.ArrayList;
import java.util.List;

public class GroupListAdapter extends SimpleViewHolderAdapter<GroupViewHolder4> {

    private List<UsersInterestGroup> groups = new ArrayList<>();
    /**
     * Package-visible because GroupClickListener2 reads it to start the info screen.
     */
    Context context;

    public GroupListAdapter(Context context) {
        this.context = context;
    }

    public void setGroups(List<UsersInterestGroup> groups) {
        this.groups.clear();
        if (groups != null) {
            this.groups.addAll(groups);
        }
        notifyDataSetChanged();
    }

    @Override
    public GroupViewHolder4 onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(context).inflate(R.layout.item_user_groups, parent, false);
        return new GroupViewHolder4(v);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder4 holder, int position) {
        UsersInterestGroup group = getGroup(position);
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(context, group.getGroupAccount(), holder.icon);
        holder.name.setText(group.getGroupName());
        // For example, with 3 groups only position 2 hides its divider; GONE also removes its
        // space, unlike the game list's INVISIBLE.
        boolean isLast = position == getCount() - 1;
        holder.divider.setVisibility(isLast ? View.GONE : View.VISIBLE);
        // A new listener on each bind makes a recycled row open the group it now shows.
        holder.itemView.setOnClickListener(new GroupClickListener2(this, group));
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    public UsersInterestGroup getGroup(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return getGroup(position);
    }

}
