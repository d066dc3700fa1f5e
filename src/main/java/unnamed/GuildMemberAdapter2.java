/*
 * Supplies the rows of muted members in the mute manager's list and keeps its footer count in
 * step. setMembers replaces the data and updates the footer but does not notify the view. Callers
 * such as MemberListCallback3 therefore call notifyDataSetChanged after it. Each row shows the
 * member's name and icon, plus an unmute button whose tag carries the member for the shared unmute
 * listener to read.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.guild.group.manager.FgmMuteGuildGroupManager;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class GuildMemberAdapter2 extends BaseAdapter {
    final FgmMuteGuildGroupManager manager;
    private List<GuildGroupMemberInfo> members = new ArrayList<>();
    private List<GuildGroupMemberInfo> cachedMembers = new ArrayList<>();

    private GuildMemberAdapter2(FgmMuteGuildGroupManager manager) {
        super();
        this.manager = manager;
    }

    public GuildMemberAdapter2(FgmMuteGuildGroupManager manager, UnmuteMemberClickListener unmuteListener) {
        this(manager);
    }

    @Override
    public Object getItem(int position) {
        return getMember(position);
    }

    /**
     * Copies the entries into its own list, so later changes to the caller's list are not seen. A
     * null list clears the rows and hides the footer.
     */
    public void setMembers(List<GuildGroupMemberInfo> list) {
        members.clear();
        if (list != null) {
            members.addAll(list);
        }
        updateCount(members.size());
    }

    /**
     * Shows the footer with the count for any positive value; zero or a negative value hides it.
     * For example, 3 members show the footer with the formatted count 3.
     */
    public void updateCount(int i) {
        if (i > 0) {
            manager.footerView.setVisibility(View.VISIBLE);
            String s = manager.getString(R.string.guild_muted_member_count, Integer.valueOf(i));
            manager.footerTitleView.setText(s);
        } else {
            manager.footerView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        return members.size();
    }

    public GuildGroupMemberInfo getMember(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled rows are reused as they are, since every child is rebound below.
        if (view == null) {
            view = View.inflate(manager.getActivity(), R.layout.item_guild_group_mute_member, null);
        }
        GuildGroupMemberInfo info = getMember(position);
        ((TextView) view.findViewById(R.id.tempgroup_add_name)).setText(info.name);
        ImageView iconView = (ImageView) view.findViewById(R.id.contact_img);
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(manager.getActivity(), info.account, iconView);
        TextView unmuteView = (TextView) view.findViewById(R.id.guild_manger_cancel);
        unmuteView.setText(R.string.guild_member_unmute_button);
        // The tag is how UnmuteMemberClickListener learns which member's uid to send.
        unmuteView.setTag(info);
        unmuteView.setOnClickListener(FgmMuteGuildGroupManager.getUnmuteClickListener(manager));
        return view;
    }
}
