/*
 * Flattens a list of categories into one list of groups for the delete screen and binds each row.
 * A row shows the group's icon, its name and a delete button. The first row of each category also
 * shows a header, and rows within the same category are separated by a divider. setCategories
 * rebuilds both the groups list and the header map before notifying the view, so the two always
 * describe the same positions. getView stores the row it is binding in the shared holder field,
 * which the header and divider helpers then read.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rennonix.ga.client.guild.group.manager.GuildGameGroupDeleteActivity;
import com.rennonix.ga.model.guild.GuildGameGroupCategory;
import com.rennonix.ga.model.guild.GuildGroupInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameGroupAdapter extends BaseAdapter implements BaseView {
    private GroupViewHolder2 holder;
    final GuildGameGroupDeleteActivity activity;
    private List<GuildGroupInfo> groups = new ArrayList<>();
    // position of the first group of each category -> category name
    private Map<Integer, String> categoryNames = new HashMap<>();

    private GameGroupAdapter(GuildGameGroupDeleteActivity activity) {
        super();
        this.activity = activity;
    }

    public GameGroupAdapter(GuildGameGroupDeleteActivity activity, GroupEventListener2 listener) {
        this(activity);
    }

    @Override
    public Object getItem(int position) {
        return getGroup(position);
    }

    public void setCategories(List<GuildGameGroupCategory> list) {
        groups.clear();
        categoryNames.clear();
        if (list != null) {
            // i counts groups, not categories, so each key is the position of a category's first
            // group. For example, categories of 2 and 3 groups give keys 0 and 2. An empty
            // category shares its key with the next category, whose name then overwrites it.
            int i = 0;
            for (GuildGameGroupCategory category : list) {
                categoryNames.put(i, category.getName());
                for (GuildGroupInfo info : category.getGuildGroupInfoList()) {
                    groups.add(info);
                    i++;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    public GuildGroupInfo getGroup(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * holder is a shared field, so showCategory, hideCategory and setBadgeVisible affect only the
     * row bound last.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(parent.getContext(), R.layout.item_guild_group_manage_delete, null);
            holder = new GroupViewHolder2(this, view);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder2) view.getTag();
        }
        GuildGroupInfo info = getGroup(position);
        // A new listener is made on each bind, so a recycled row deletes the group it now shows,
        // not the one bound before.
        holder.deleteButton.setOnClickListener(new DeleteGroupClickListener(this, info));
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(activity, info.groupAccount, holder.icon);
        holder.nameText.setText(info.name);
        if (categoryNames.containsKey(position)) {
            showCategory(categoryNames.get(Integer.valueOf(position)));
        } else {
            hideCategory();
        }
        // The divider shows unless the next position starts a new category. With keys 0 and 2 over
        // 5 rows, rows 0, 2 and 3 get a divider. Row 1 ends a category and row 4 is the last row.
        setBadgeVisible(!categoryNames.containsKey(Integer.valueOf(position + 1)));
        if (position == getCount() - 1) {
            setBadgeVisible(false);
        }
        return view;
    }

    public void showCategory(String category) {
        holder.headerLayout.setVisibility(View.VISIBLE);
        holder.categoryText.setText(category);
    }

    public void hideCategory() {
        holder.headerLayout.setVisibility(View.GONE);
    }

    @Override
    public void setBadgeVisible(boolean visible) {
        holder.divider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
