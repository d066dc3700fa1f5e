/*
 * RecyclerView adapter for the channel list shown while no search results are attached.
 * setChannels keeps the caller's list as sourceList and builds displayList from it plus any recent
 * channels from ChannelListService that it lacks. updateChannels swaps in fresh entries by
 * channelId, and bindItem renders displayList with headers on the first two rows. Row taps go
 * through ChannelClickListener back into joinChannel or joinAfterLoading, and the loader dialog
 * held here is dismissed through release.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class ChannelListAdapter2 extends RecyclerView.Adapter<ChannelViewHolder> {
    private List<ChannelInfo> displayList = new ArrayList<>();
    /**
     * Last non-null list given to setChannels; it decides which recent channels are appended and
     * whether showRecentChannels acts at all.
     */
    List<ChannelInfo> sourceList = new ArrayList<>();
    private Context context;
    private ViewGroup parent;
    private PanelCallback2 joinListener;
    private DialogView loader;

    @Override
    public void onBindViewHolder(ChannelViewHolder channelViewHolder, int i) {
        bindItem(channelViewHolder, i);
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateItem(viewGroup, i);
    }

    public ChannelListAdapter2(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
    }

    public void setJoinListener(PanelCallback2 joinListener) {
        this.joinListener = joinListener;
    }

    /**
     * One slot per displayed row, in row order; a row whose channelId is zero or less keeps the
     * array default 0, so ids [7, -1] yield [7, 0].
     */
    public int[] getChannelIds() {
        int[] ids = new int[displayList.size()];
        for (int i = 0; i < ids.length; i++) {
            ChannelInfo info = displayList.get(i);
            if (info.channelId > 0) {
                ids[i] = info.channelId;
            }
        }
        return ids;
    }

    /**
     * Each displayed entry whose channelId appears in channels is replaced by the new object,
     * keeping row order; incoming channels not already shown are not added. For example, displayed
     * ids [3, 5] and incoming [5', 8] give [3, 5']. A null list changes nothing and skips the
     * redraw.
     */
    public void updateChannels(List<ChannelInfo> channels) {
        if (channels != null) {
            List<ChannelInfo> oldChannels = displayList;
            for (int i = 0; i < oldChannels.size(); i++) {
                ChannelInfo oldChannel = oldChannels.get(i);
                for (int j = 0; j < channels.size(); j++) {
                    ChannelInfo newChannel = channels.get(j);
                    if (oldChannel.channelId == newChannel.channelId) {
                        oldChannels.set(i, newChannel);
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds only while sourceList is empty; then copying sourceList adds nothing and no recent
     * entry can match it, so the rows become exactly the recent list. With a non-empty sourceList
     * the current rows stay as they are.
     */
    public void showRecentChannels() {
        if (ListUtils.isEmpty(sourceList)) {
            displayList.clear();
            List<ChannelInfo> channelInfoList = ManagerProxy.getManager(ChannelListService.class).getRecentChannelList();
            displayList.addAll(sourceList);
            // append recent channels that are not in the source list yet
            for (ChannelInfo channelInfo : channelInfoList) {
                boolean added = false;
                for (ChannelInfo target : sourceList) {
                    if (target.displayId == channelInfo.displayId) {
                        added = true;
                        break;
                    }
                }
                if (!added) {
                    displayList.add(channelInfo);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Null is ignored. Otherwise the rows are channels followed by each recent channel whose
     * displayId none of channels has; channels with displayIds 101 and 102 and recent 102 and 103
     * give rows 101, 102, 103.
     */
    public void setChannels(List<ChannelInfo> channels) {
        if (channels != null) {
            displayList.clear();
            sourceList = channels;

            List<ChannelInfo> channelInfoList = ManagerProxy.getManager(ChannelListService.class).getRecentChannelList();
            displayList.addAll(channels);
            // append recent channels that are not in the source list yet
            for (ChannelInfo channelInfo : channelInfoList) {
                boolean added = false;
                for (ChannelInfo target : sourceList) {
                    if (target.displayId == channelInfo.displayId) {
                        added = true;
                        break;
                    }
                }
                if (!added) {
                    displayList.add(channelInfo);
                }
            }
            notifyDataSetChanged();
        }

    }

    public ChannelViewHolder inflateItem(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.huanxin_channel_list_item, null);
        return new ChannelViewHolder(view);
    }

    /**
     * Header texts depend only on position, so rows 0 and 1 get them whatever list is showing;
     * every other row hides its title so a recycled holder drops an old header.
     */
    public void bindItem(final ChannelViewHolder holder, int position) {
        final ChannelInfo channel = displayList.get(position);
        if (position == 0) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText("我的开黑房间");
        } else if (position == 1) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText("最近进入的房间");
        } else {
            holder.titleView.setVisibility(View.GONE);
        }


        // A new listener on each bind ties the tap to the channel now in this row, not to whatever
        // the recycled holder showed before.
        holder.clickArea.setOnClickListener(new ChannelClickListener(this, channel));

        if (channel.hasPassword) {
            holder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            holder.lockIcon.setVisibility(View.INVISIBLE);
        }

        holder.idView.setText(String.valueOf(channel.displayId));
        holder.countView.setText("x " + channel.memberCount);
        holder.nameView.setText(channel.channelName);

        int currentChannelId = ManagerProxy.getManager(ChannelService.class).getCurrentChannelId();

        // An empty channel hides the status icon. Otherwise the current icon appears only when a
        // channel is joined (positive id) and matches this row; any other case gets the other
        // icon, so with current id 0 every non-empty row shows the other icon.
        if (channel.memberCount == 0) {
            holder.currentIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.currentIcon.setVisibility(View.VISIBLE);
            if (currentChannelId > 0) {
                if (channel.channelId == currentChannelId) {
                    holder.currentIcon.setImageResource(R.drawable.icon_channel_current);
                } else {
                    holder.currentIcon.setImageResource(R.drawable.icon_channel_other);
                }
            } else {
                holder.currentIcon.setImageResource(R.drawable.icon_channel_other);
            }
        }

    }

    /**
     * Does nothing until setJoinListener has been called.
     */
    void joinChannel(int channelId, int displayId) {
        if (joinListener != null) {
            joinListener.onPanelAction(context, channelId, displayId);
        }
    }

    /**
     * The dialog is rebuilt on every call, so its retry listener keeps the ids of the latest
     * join.
     */
    private void showLoading(int channelId, int displayId) {
        if (loader != null) {
            loader.dismiss();
        }
        loader = DialogFactory.createIconDialog(parent, new JoinRetryListener(this, channelId, displayId));
    }

    final void joinAfterLoading(int channelId, int displayId) {
        showLoading(channelId, displayId);
        loader.show();
    }

    /**
     * Nulling loader after dismissing makes a second release harmless and lets the next
     * joinAfterLoading build a fresh dialog.
     */
    public void release() {
        if (loader != null) {
            loader.dismiss();
            loader = null;
        }
    }

    @Override
    public int getItemCount() {
        return displayList.size();
    }
}
