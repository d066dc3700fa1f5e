/*
 * RecyclerView adapter for the channel home list. setChannels puts the given channels first, then
 * appends recent channels from ChannelListService whose display id is not already present. The
 * first two rows get section titles. mergeChannels swaps in refreshed ChannelInfo objects by
 * channel id. Rows are bound by ChannelJoinHelper.bindChannelItem without finishing the activity
 * after a join.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class RecentChannelAdapter extends RecyclerView.Adapter<HeaderChannelViewHolder> {
    FragmentActivity activity;
    /**
     * The list object itself is never replaced; setChannels clears and refills it, and
     * mergeChannels edits it in place.
     */
    private List<ChannelInfo> channels = new ArrayList<ChannelInfo>();

    public RecentChannelAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public HeaderChannelViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(HeaderChannelViewHolder viewHolder, int position) {
        bindHolder(viewHolder, position);
    }

    /**
     * Returns ids in row order, one entry per row. A row whose channel id is zero or negative
     * keeps 0 in its slot. Example: ids 7, -1, 3 give [7, 0, 3].
     */
    public int[] getChannelIds() {
        int[] ids = new int[channels.size()];
        for (int i = 0; i < ids.length; i++) {
            if (channels.get(i).channelId > 0) {
                ids[i] = channels.get(i).channelId;
            }
        }
        return ids;
    }

    /**
     * Each current row is replaced by the first new channel with the same channel id. New channels
     * with no matching row are not added, and rows with no match stay, so the row count never
     * changes.
     */
    public void mergeChannels(List<ChannelInfo> newChannels) {
        List<ChannelInfo> oriChannels = this.channels;
        for (int i = 0; i < oriChannels.size(); i++) {
            ChannelInfo oriChannel = oriChannels.get(i);
            for (int j = 0; j < newChannels.size(); j++) {
                ChannelInfo newChannel = newChannels.get(j);
                if (oriChannel.channelId == newChannel.channelId) {
                    // Copying creatorAccount keeps the avatar the same after the refresh, since
                    // bindChannelItem loads the avatar from it.
                    newChannel.creatorAccount = oriChannel.creatorAccount;
                    oriChannels.set(i, newChannel);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setChannels(List<ChannelInfo> rooms) {
        // A null list is ignored and the current rows are kept.
        if (rooms != null) {
            this.channels.clear();
            List<ChannelInfo> recentChannels = ManagerProxy.getManager(ChannelListService.class).getRecentChannelList();
            // The given rooms go in before the recents, so a duplicate is always kept as the given
            // room.
            this.channels.addAll(rooms);
            for (ChannelInfo recentChannel : recentChannels) {
                boolean hasAdded = false;
                for (ChannelInfo room : rooms) {
                    // Duplicates are matched by displayId here, while mergeChannels matches by
                    // channelId. Example: rooms with display ids 10 and 11, plus recents 11 and
                    // 12, give rows 10, 11, 12.
                    if (room.displayId == recentChannel.displayId) {
                        hasAdded = true;
                        break;
                    }
                }
                if (!hasAdded) {
                    this.channels.add(recentChannel);
                }
            }
            notifyDataSetChanged();
        }
    }

    public HeaderChannelViewHolder inflateHolder(ViewGroup viewGroup, int position) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activty_channel_new, viewGroup, false);
        return new HeaderChannelViewHolder(itemView);
    }

    public void bindHolder(HeaderChannelViewHolder viewHolder, int position) {
        ChannelInfo channel = this.channels.get(position);
        // Titles go on rows 0 and 1 by position alone. Other rows must hide the title, because
        // held views are reused across positions.
        if (position == 0) {
            viewHolder.headerText.setVisibility(View.VISIBLE);
            viewHolder.headerText.setText("我的开黑房间");
        } else if (position == 1) {
            viewHolder.headerText.setVisibility(View.VISIBLE);
            viewHolder.headerText.setText("最近进入的房间");
        } else {
            viewHolder.headerText.setVisibility(View.GONE);
        }
        // finishAfterJoin is false here, unlike in ChannelListAdapter4, so joining from this list
        // leaves the activity open.
        ChannelJoinHelper.bindChannelItem(this.activity, viewHolder, channel, false);
    }

    @Override
    public int getItemCount() {
        return this.channels.size();
    }
}
