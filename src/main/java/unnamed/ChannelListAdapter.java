/*
 * Adapter for the flat row list built by ChannelListPresenter.reloadChannels, with header rows and
 * channel rows mixed. Each row's view type is its channel type, and each row view comes from
 * ChannelViewFactory with a click listener bound to its position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

class ChannelListAdapter extends BaseAdapter {
    final ChannelListPresenter presenter;
    private List<ChannelInfo> channels = new ArrayList<>();

    ChannelListAdapter(ChannelListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object getItem(int position) {
        return getChannel(position);
    }

    public void setChannels(List<ChannelInfo> channelInfos) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // are not seen; null leaves the list empty.
        this.channels.clear();
        if (channelInfos != null) {
            this.channels.addAll(channelInfos);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.channels.size();
    }

    public ChannelInfo getChannel(int position) {
        return this.channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The channel type is used as the view type, so it must be 0 or 1 to stay below
        // getViewTypeCount's 2.
        return this.getChannel(position).getChannelType();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = ChannelViewFactory.create(this.presenter.context, convertView, this.getChannel(position)).getView();
        // A new listener is set on every bind so a recycled view always points at its current
        // position.
        itemView.setOnClickListener(new ChannelItemClickListener(this, position));
        return itemView;
    }
}
