/*
 * Floating panel that lists channels. The constructor inflates the list, fills it at once from the
 * service's stored lists, then asks the server, and both ChannelListCallback and
 * ChannelListRefreshCallback rebuild the rows through reloadChannels on success. Taps come from
 * ChannelItemClickListener, which calls openChannel, notifyChannelSelected or showPopupFor.
 * showPopupFor stores pendingChannelId, which RetryClickListener later hands to the PanelCallback2
 * listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rennonix.ga.client.floatwindow.widget.FloatChannelEmptyView;
import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class ChannelListPresenter implements ContentView {

    Context context;
    private ViewGroup container;
    private PanelCallback2 listener;
    private ChannelListAdapter adapter;
    private FloatChannelEmptyView emptyView;
    private ListView listView;
    private View rootView;
    private DialogView actionPopup;
    int pendingChannelId;

    public ChannelListPresenter(Context context, ViewGroup container1) {
        this.context = context;
        this.container = container1;
        // The views and the adapter must exist before reloadChannels, which writes to both the
        // empty view and the adapter.
        initViews();
        reloadChannels();
        requestChannelList3();
    }

    private void requestChannelList3() {
        ManagerProxy.getManager(ChannelService.class).requestChannelList(2, new ChannelListCallback(this, context));
    }

    private void requestChannelListWithFrequency2() {
        ManagerProxy.getManager(ChannelService.class).requestChannelListWithFrequency(2, new ChannelListRefreshCallback(this, context));
    }

    /**
     * Stored rows are shown right away, then a new request goes out through
     * requestChannelListWithFrequency.
     */
    public void refresh() {
        reloadChannels();
        requestChannelListWithFrequency2();
    }

    final void reloadChannels() {
        updateEmptyTips();
        List<ChannelInfo> myChannels = ManagerProxy.getManager(ChannelService.class).getMyChannelList();
        List<ChannelInfo> allChannels = ManagerProxy.getManager(ChannelService.class).getOtherChannelList();
        List<ChannelInfo> displayedChannels = new ArrayList<>();
        // Headers are added only when at least one list has items; with both empty the adapter is
        // empty and the ListView shows emptyView. For example, 2 own channels and 0 others give 4
        // rows: header, two channels, header.
        if (!myChannels.isEmpty() || !allChannels.isEmpty()) {
            ChannelInfo header1 = new ChannelInfo();
            header1.setChannelName(context.getString(R.string.float_channel_list_header_my, myChannels.size()));
            // Type 0 marks a header row, which ChannelItemClickListener ignores because it reacts
            // only to type 1.
            header1.channelType = 0;
            displayedChannels.add(header1);
            if (!myChannels.isEmpty()) {
                displayedChannels.addAll(myChannels);
            }
            ChannelInfo header2 = new ChannelInfo();
            header2.setChannelName(context.getString(R.string.float_channel_list_header_all, allChannels.size()));
            header2.channelType = 0;
            displayedChannels.add(header2);
            if (!allChannels.isEmpty()) {
                displayedChannels.addAll(allChannels);
            }
        }
        adapter.setChannels(displayedChannels);
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.float_channel_list_panel, null);
        listView = (ListView) rootView.findViewById(R.id.float_channel_list_view);
        listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        emptyView = (FloatChannelEmptyView) rootView.findViewById(android.R.id.empty);
        listView.setEmptyView(emptyView);
        // The spacer header is not selectable and is outside the adapter, so adapter positions
        // still start at the first real row.
        listView.addHeaderView(createHeaderView(), null, false);
        adapter = new ChannelListAdapter(this);
        listView.setAdapter(adapter);
    }

    private void updateEmptyTips() {
        boolean hasGuild = ManagerProxy.getManager(GuildService.class).isInGuild();
        // The empty view's image and text follow guild membership and are refreshed on every
        // reload.
        if (hasGuild) {
            emptyView.setEmptyTips(R.drawable.float_channel_empty_guild_guide, context.getString(R.string.float_channel_list_empty_in_guild));
        } else {
            emptyView.setEmptyTips(R.drawable.float_channel_empty_no_guild_guide, context.getString(R.string.float_channel_list_empty_not_in_guild));
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    public View createHeaderView() {
        View view = new View(context);
        // The spacer's minimum height is the base panel margin dimension, giving the list a top
        // gap.
        view.setMinimumHeight(context.getResources().getDimensionPixelOffset(R.dimen.base_panel_margin_left));
        return view;
    }

    public void setListener(PanelCallback2 listener) {
        this.listener = listener;
    }

    void openChannel(int channelId) {
        FloatWindowManager.getInstance().setSelectedTab(channelId);
    }

    private void ensurePopup() {
        // The dialog is created on first use and then reused for every later popup.
        if (actionPopup != null) return;
        actionPopup = DialogFactory.createIconDialog(container, new RetryClickListener(this));
    }

    final void notifyChannelSelected(int channelId) {
        // Without a listener the selection is dropped.
        if (listener != null) listener.onPanelAction(context, channelId, 0);
    }

    final void showPopupFor(int channelId) {
        // The id is stored before the dialog shows, so RetryClickListener reports the channel that
        // was tapped.
        pendingChannelId = channelId;
        ensurePopup();
        actionPopup.show();
    }

    public void dismissPopup() {
        if (actionPopup != null) actionPopup.dismiss();
    }
}
