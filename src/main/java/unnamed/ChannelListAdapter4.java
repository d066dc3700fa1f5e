/*
 * RecyclerView adapter for a flat channel list. Each row uses the channel list item layout and is
 * filled by ChannelJoinHelper.bindChannelItem with finishAfterJoin set, so a successful join from
 * this list closes the hosting activity.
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

public class ChannelListAdapter4 extends RecyclerView.Adapter<ChannelViewHolder3> {
    FragmentActivity activity;
    List<ChannelInfo> channels = new ArrayList<ChannelInfo>();

    public ChannelListAdapter4(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public ChannelViewHolder3 onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder3 viewHolder, int i) {
        bindHolder(viewHolder, i);
    }

    /**
     * Keeps the given list itself rather than a copy and redraws every row; the list must not be
     * null, since getItemCount calls size() on it.
     */
    public void setChannels(List<ChannelInfo> channels) {
        this.channels = channels;
        notifyDataSetChanged();
    }

    /**
     * Receives the view type from onCreateViewHolder under the name position; it is not used,
     * because every row has the same layout.
     */
    public ChannelViewHolder3 inflateHolder(ViewGroup viewGroup, int position) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.channel_list_new_item, viewGroup, false);
        return new ChannelViewHolder3(itemView);
    }

    public void bindHolder(ChannelViewHolder3 viewHolder, int position) {
        ChannelInfo channel = this.channels.get(position);
        ChannelJoinHelper.bindChannelItem(this.activity, viewHolder, channel, true);
    }

    @Override
    public int getItemCount() {
        return this.channels.size();
    }
}
