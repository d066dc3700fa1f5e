/*
 * Lists guild members with the games each has downloaded, for the member download list activity.
 * Members and download records are held separately: setMembers fills the member list,
 * setDownloadInfos a map keyed by uid, and getView joins them per row by looking up each member's
 * uid and resolving game IDs through the game service. Filtering goes through GuildMemberFilter,
 * which feeds results back via refreshMembers, and each notifyDataSetChanged also rewrites the
 * activity's footer with the member count.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.guild.game.GuildGameMemberDownloadListActivity;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.game.GuildMemberGameDownloadInfo;
import com.rennonix.ga.model.guild.GuildMemberInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuildMemberDownloadAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, Filterable {
    /**
     * Setters copy into this list rather than keeping the caller's list, so later changes to that
     * list do not show here.
     */
    public List<GuildMemberInfo> members = new ArrayList();
    final GuildGameMemberDownloadListActivity activity;
    /**
     * Keyed by uid; when a list holds two records with the same uid, the later one wins.
     */
    public Map<Integer, GuildMemberGameDownloadInfo> downloadInfos = new HashMap();

    public GuildMemberDownloadAdapter(GuildGameMemberDownloadListActivity guildGameMemberDownloadListActivity) {
        this.activity = guildGameMemberDownloadListActivity;
    }

    @Override
    public Object getItem(int position) {
        return getMember(position);
    }

    public void setDownloadInfos(List<GuildMemberGameDownloadInfo> list) {
        this.downloadInfos.clear();
        if (list != null) {
            for (GuildMemberGameDownloadInfo guildMemberGameDownloadInfo : list) {
                this.downloadInfos.put(Integer.valueOf(guildMemberGameDownloadInfo.uid), guildMemberGameDownloadInfo);
            }
        }
    }

    /**
     * Returns a new list of the map's keys in HashMap iteration order, which is unspecified.
     */
    public List<Integer> getDownloadedUids() {
        List<Integer> arrayList = new ArrayList();
        for (Integer num : this.downloadInfos.keySet()) {
            arrayList.add(num);
        }
        return arrayList;
    }

    /**
     * The argument is used as a map key, so callers pass a uid, as getView does, not a list
     * position; an unknown uid gives null.
     */
    public GuildMemberGameDownloadInfo getDownloadInfo(int position) {
        return this.downloadInfos.get(Integer.valueOf(position));
    }

    @Override
    public int getCount() {
        return this.members.size();
    }

    public GuildMemberInfo getMember(int position) {
        return this.members.get(position);
    }

    /**
     * Does not notify the list; call refreshMembers or notifyDataSetChanged afterwards so views
     * update.
     */
    public void setMembers(List<GuildMemberInfo> list) {
        this.members.clear();
        if (list != null) {
            this.members.addAll(list);
        }
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions beyond the member list are ignored.
        if (position < this.members.size()) {
            GuildMemberInfo member = getMember(position);
            if (member != null) {
                NavigationUtil.startUserDetailActivity(this.activity, member.account);
            } else {
                UiHelper.showToast(this.activity, this.activity.getString(R.string.guild_member_not_frind));
            }
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A new row builds its holder once, with its own game grid adapter, and tags it on the
            // view so recycled rows reuse both.
            view = LayoutInflater.from(this.activity).inflate(R.layout.guild_member_item2, null);
            MemberViewHolder2 memberViewHolder2 = new MemberViewHolder2(this.activity);
            memberViewHolder2.icon = (ImageView) view.findViewById(R.id.iv_icon);
            memberViewHolder2.name = (TextView) view.findViewById(R.id.tv_label);
            memberViewHolder2.gameGrid = (GridView) view.findViewById(R.id.game_grid);
            view.setTag(memberViewHolder2);
            memberViewHolder2.gameAdapter = new GuildGameMemberListAdapter(this.activity);
            memberViewHolder2.gameGrid.setAdapter(memberViewHolder2.gameAdapter);
            memberViewHolder2.countText = (TextView) view.findViewById(R.id.count_text);
            memberViewHolder2.roleIcon = (ImageView) view.findViewById(R.id.iv_level_status);
        }
        MemberViewHolder2 holder = (MemberViewHolder2) view.getTag();
        // Grid and count are reset first so a recycled row never shows the previous member's
        // games.
        holder.gameAdapter.setGames(new ArrayList());
        holder.countText.setText("");
        GuildMemberInfo member = getMember(position);
        if (member != null) {
            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this.activity, member.account, holder.icon);
            holder.name.setText(member.name);
            UiHelper.setStatusIcon(member.role, holder.roleIcon);
            GuildMemberGameDownloadInfo downloadInfo = getDownloadInfo((int) member.uid);
            if (!(downloadInfo == null || downloadInfo.gameIdList == null)) {
                List arrayList = new ArrayList();
                // IDs the game service cannot resolve are skipped, so the count counts only known
                // games; for example 3 IDs with 1 unknown shows 2.
                for (int i = 0; i < downloadInfo.gameIdList.size(); i++) {
                    Game gameInfo = ManagerProxy.getManager(GuildGameService.class).getGameInfo(downloadInfo.gameIdList.get(i).intValue());
                    if (gameInfo != null) {
                        arrayList.add(gameInfo);
                    }
                }
                // The grid and count are only filled when at least one game resolves; otherwise
                // they stay cleared.
                if (arrayList.size() > 0) {
                    holder.gameAdapter.setGames(arrayList);
                    holder.countText.setText(this.activity.getString(R.string.guild_game_member_download_count, new Object[]{Integer.valueOf(arrayList.size())}));
                }
            }
        }
        return view;
    }

    final void refreshMembers(List<GuildMemberInfo> list) {
        setMembers(list);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Every notify, including those from the filter, rewrites the footer with the size of the
        // current, possibly filtered, member list.
        this.activity.footerText.setText(this.activity.getString(R.string.guild_member_count, new Object[]{Integer.valueOf(this.members.size())}));
    }

    @Override
    public Filter getFilter() {
        // A new filter is created on each call.
        return new GuildMemberFilter(this);
    }
}
