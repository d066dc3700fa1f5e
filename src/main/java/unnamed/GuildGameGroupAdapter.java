/*
 * Feeds an expandable list in which each top-level row is a game and its children are the guild
 * groups of the category at the same index. A callback fills it through setGames and setCategories
 * with lists built in the same order, then calls notifyDataSetChanged. The two lists must stay
 * index-aligned, because group position i reads games.get(i) for the header and categories.get(i)
 * for the children. Each header expands its own group as it is drawn, and child rows show admin
 * details only when the owning list allows adding groups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.rennonix.ga.client.guild.member.AbsGuildGroupList;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.guild.GuildGameGroupCategory;
import com.rennonix.ga.model.guild.GuildGroupInfo;

import java.util.ArrayList;
import java.util.List;

public class GuildGameGroupAdapter extends BaseExpandableListAdapter {
    /**
     * Owning screen, which supplies guild info, the activity, strings and the canAddGroup flag.
     */
    final AbsGuildGroupList groupList;
    private List<Game> games = new ArrayList<>();
    private List<GuildGameGroupCategory> categories = new ArrayList<>();

    public GuildGameGroupAdapter(AbsGuildGroupList list) {
        groupList = list;
    }

    /**
     * Replaces the contents of the adapter's own list rather than keeping the caller's list, and
     * null just empties it. Nothing redraws until notifyDataSetChanged is called.
     */
    public void setGames(List<Game> games) {
        this.games.clear();
        if (games != null) {
            this.games.addAll(games);
        }
    }

    /**
     * Same copy-and-replace rule as setGames: null clears the categories.
     */
    public void setCategories(List<GuildGameGroupCategory> categories) {
        this.categories.clear();
        if (categories != null) {
            this.categories.addAll(categories);
        }
    }

    @Override
    public int getGroupCount() {
        return games.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reports zero unless categories exist, the list has guild info and the game service
        // returns a game list for that guild. Only then is the category's group list size used,
        // with a null list counting as zero.
        int count = 0;
        if (categories != null && categories.size() != 0) {
            if (AbsGuildGroupList.guildInfoOf(groupList) != null
                    && ManagerProxy.getManager(GuildGameService.class).getGuildGameList(AbsGuildGroupList.guildInfoOf(groupList)) != null) {
                List<GuildGroupInfo> groups = categories.get(groupPosition).getGuildGroupInfoList();
                count = groups == null ? 0 : groups.size();
            }
        }
        return count;
    }

    /**
     * Returns null only when there are no games; otherwise the index is used directly.
     */
    public Game getGame(int groupIndex) {
        return this.getGroupCount() == 0 ? null : this.games.get(groupIndex);
    }

    /**
     * Reads straight through category and group list, without repeating the null checks of
     * getChildrenCount.
     */
    public GuildGroupInfo getGroupInfo(int groupIndex, int childIndex) {
        return categories.get(groupIndex).getGuildGroupInfoList().get(childIndex);
    }

    @Override
    public Object getGroup(int groupIndex) {
        return getGame(groupIndex);
    }

    @Override
    public Object getChild(int groupIndex, int childIndex) {
        return getGroupInfo(groupIndex, childIndex);
    }

    @Override
    public long getGroupId(int groupIndex) {
        // An empty game list gives id 0.
        Game game = getGame(groupIndex);
        return game == null ? 0 : game.gameID;
    }

    @Override
    public long getChildId(int groupIndex, int childIndex) {
        return getGroupInfo(groupIndex, childIndex).groupId;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupIndex, boolean expanded, View recycledView, ViewGroup parent) {
        GroupHeaderViewHolder holder;
        // A recycled view is reused only if it carries a holder tag; otherwise a fresh header is
        // inflated and tagged.
        if (recycledView != null && recycledView.getTag() != null) {
            holder = (GroupHeaderViewHolder) recycledView.getTag();
        } else {
            recycledView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guild_group_header, null);
            holder = new GroupHeaderViewHolder();
            holder.title = (TextView) recycledView.findViewById(R.id.title_tv);
            recycledView.setTag(holder);
        }

        // The game's name is bound, or an empty title when there is no game. The group is then
        // expanded on every bind, so headers never stay collapsed, and the parent must be an
        // ExpandableListView for the cast.
        Game item = getGame(groupIndex);
        // bind title
        holder.title.setText(item == null ? "" : item.gameName);
        ((ExpandableListView) parent).expandGroup(groupIndex);
        return recycledView;
    }

    @Override
    public View getChildView(int groupIndex, int childIndex, boolean isLastChild, View recycledView, ViewGroup parent) {

        GroupChildViewHolder holder;
        // Same tag-based reuse as the header rows, with a fresh inflate when no holder is
        // attached.
        if (recycledView != null && recycledView.getTag() != null) {
            holder = (GroupChildViewHolder) recycledView.getTag();
        } else {
            recycledView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guild_group_list_child_item, null);
            holder = new GroupChildViewHolder();
            holder.icon = (RoundedImageView) recycledView.findViewById(R.id.guild_group_icon);
            holder.name = (TextView) recycledView.findViewById(R.id.guild_group_title);
            holder.memberCount = (TextView) recycledView.findViewById(R.id.guild_group_member_count);
            holder.adminInfo = (TextView) recycledView.findViewById(R.id.admin_info);
            holder.divider = recycledView.findViewById(R.id.divider);
            recycledView.setTag(holder);
        }

        // Hides the divider under the last child. With 3 children, childIndex 2 gives 3 == 3 and
        // the divider is GONE, while indexes 0 and 1 keep it.
        holder.divider.setVisibility(getChildrenCount(groupIndex) == childIndex + 1 ? View.GONE : View.VISIBLE);
        GuildGroupInfo item = getGroupInfo(groupIndex, childIndex);

        // The icon is loaded by group account into the recycled view, replacing whatever the row
        // showed before.
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(groupList.getActivity(), item.groupAccount, holder.icon);

        holder.name.setText(item.name);
        // Appending an empty string turns the int into text, because setText(int) would treat the
        // number as a resource id.
        holder.memberCount.setText(item.memberCount + "");

        // Admin info appears only when the list allows adding groups: groups with members show
        // their admin count, and empty groups show the no-members text.
        if (groupList.canAddGroup()) {
            holder.adminInfo.setVisibility(View.VISIBLE);
            // adminUids must be non-null here, and its size fills the format argument.
            int admins = item.adminUids.size();
            if (item.memberCount > 0) {
                holder.adminInfo.setText(groupList.getString(R.string.order_admin_info, admins));
            } else {
                holder.adminInfo.setText(groupList.getString(R.string.order_no_members_info));
            }
        } else {
            holder.adminInfo.setVisibility(View.GONE);
        }
        return recycledView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        // Always reports non-empty, so an empty-view fallback is never shown, even with no games.
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return super.getCombinedChildId(groupId, childId);
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return super.getCombinedGroupId(groupId);
    }

}
