/*
 * RecyclerView adapter for keyword search results, built on ChannelViewHolder rows. bindItem puts
 * a header on the first row only and sets no current-channel icon. Row taps go to
 * SearchResultClickListener, which calls back into joinChannel or joinAfterLoading, and the
 * loading dialog held here is dismissed through release.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter2 extends RecyclerView.Adapter<ChannelViewHolder> {
    private List<ChannelInfo> results = new ArrayList<>();
    private Context context;
    private ViewGroup parent;
    private PanelCallback2 joinListener;
    private DialogView loader;

    @Override
    public void onBindViewHolder(ChannelViewHolder channelViewHolder, int position) {
        bindItem(channelViewHolder, position);
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateItem(viewGroup, viewType);
    }

    /**
     * The given list replaces the empty default as is; no redraw is requested here.
     */
    public SearchResultAdapter2(List<ChannelInfo> results, Context context, ViewGroup parent) {
        this.context = context;
        this.results = results;
        this.parent = parent;
    }

    /**
     * Null keeps the previous results; any other list replaces them by reference and redraws every
     * row.
     */
    public void setResults(List<ChannelInfo> results) {
        if (results != null) {
            this.results = results;
            notifyDataSetChanged();
        }
    }

    public ChannelViewHolder inflateItem(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.huanxin_channel_list_item, null);
        ChannelViewHolder holder = new ChannelViewHolder(view);
        return holder;
    }

    public void bindItem(final ChannelViewHolder holder, int position) {
        final ChannelInfo channel = results.get(position);
        // Only row 0 carries the header text; every other row hides its title so a recycled holder
        // drops it.
        if (position == 0) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText("搜索结果");
        } else {
            holder.titleView.setVisibility(View.GONE);
        }

        // A fresh listener on each bind ties the tap to this row's current channel after
        // recycling.
        holder.clickArea.setOnClickListener(new SearchResultClickListener(this, channel));

        if (channel.hasPassword) {
            holder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            holder.lockIcon.setVisibility(View.INVISIBLE);
        }

        holder.idView.setText(String.valueOf(channel.displayId));
        holder.countView.setText("x " + channel.memberCount);
        holder.nameView.setText(channel.channelName);
    }

    /**
     * Built on each call. A previous dialog is dismissed first, so the action always carries the
     * ids of the latest call.
     */
    private void showLoading(int channelId, int displayId) {
        if (loader != null) {
            loader.dismiss();
        }
        loader = DialogFactory.createIconDialog(parent, new SearchRetryListener(this, channelId, displayId));
    }

    public void setJoinListener(PanelCallback2 joinListener) {
        this.joinListener = joinListener;
    }

    /**
     * Does nothing until setJoinListener has been called.
     */
    final void joinChannel(int channelId, int displayId) {
        if (joinListener != null) {
            joinListener.onPanelAction(context, channelId, displayId);
        }
    }

    /**
     * showLoading assigns loader just before this, so show always acts on the dialog built for
     * these ids.
     */
    final void joinAfterLoading(int channelId, int displayId) {
        showLoading(channelId, displayId);
        loader.show();
    }

    /**
     * Nulling loader after dismissing makes repeated calls harmless.
     */
    public void release(){
        if (loader != null) {
            loader.dismiss();
            loader = null;
        }
    }

    @Override
    public int getItemCount() {
        return results.size();
    }
}
