/*
 * Feeds the guild group overview list. setGroups keeps at most five groups, the view holder hooks
 * create and bind rows from them, and each bound row opens its group chat with the saved draft.
 * The fragment supplies the log tags and the activity used to load icons.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.guild.overview.MyGuildGroupOverviewFragment;
import com.rennonix.ga.model.guild.GuildGroupInfo;

import java.util.ArrayList;
import java.util.List;

public class MyGuildGroupAdapter extends ViewHolderAdapter {
    /**
     * Size of the last list passed to setGroups, taken before trimming; getCount reports the
     * trimmed list instead.
     */
    private int count;
    public List<GuildGroupInfo> groups;
    final MyGuildGroupOverviewFragment fragment;

    private MyGuildGroupAdapter(MyGuildGroupOverviewFragment fragment) {
        this.groups = new ArrayList<>();
        this.count = 0;
        this.fragment = fragment;
    }

    /**
     * The event listener argument is not stored; construction goes only through the private
     * constructor.
     */
    public MyGuildGroupAdapter(MyGuildGroupOverviewFragment fragment, MyGuildGroupEventListener myGuildGroupEventListener) {
        this(fragment);
    }

    public void setGroups(List<GuildGroupInfo> newGroups) {
        // A null list is logged and skipped, so the previous groups stay on screen.
        if (newGroups == null) {
            Log.e(MyGuildGroupOverviewFragment.getLogTag(this.fragment), "invalid new my group data. skip set data.");
            return;
        }
        this.count = newGroups.size();
        this.groups = newGroups;
        // Only the first five groups are shown
        if (this.groups.size() > 5) {
            // subList returns a view backed by the caller's list. For 8 groups, count is 8 and
            // getCount gives 5.
            this.groups = this.groups.subList(0, 5);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.groups.size();
    }

    public GuildGroupInfo getGroup(int index) {
        return this.groups.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public GroupViewHolder3 createViewHolder(ViewGroup parent, int type) {
        return new GroupViewHolder3(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_guild_group, parent, false));
    }

    public void bindViewHolder(GroupViewHolder3 holder, int position) {
        GuildGroupInfo group = getGroup(position);
        // A null entry clears the name and icon, so a reused holder does not keep an earlier row's
        // text and image.
        if (group != null) {
            String groupAccount = group.groupAccount;
            // The draft is read at bind time and captured in the row's click listener.
            String draft = ManagerProxy.getManager(ChatListApi.class).getDraft(groupAccount);
            holder.name.setText(group.name);
            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this.fragment.getActivity(), group.groupAccount, holder.icon);
            holder.container.setOnClickListener(new GroupDraftClickListener(this, group, draft));
        } else {
            Log.w(MyGuildGroupOverviewFragment.getWarnLogTag(this.fragment), "null guild group info");
            holder.name.setText("");
            holder.icon.setImageDrawable(null);
        }
        // Hides the divider under the last row; with five groups, only position 4 has no divider.
        if (position != this.groups.size() - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
    }

    @Override
    public Object getItem(int position) {
        return getGroup(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder5 holder, int position) {
        bindViewHolder((GroupViewHolder3) holder, position);
    }

    @Override
    public ViewHolder5 onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createViewHolder(viewGroup, i);
    }
}
