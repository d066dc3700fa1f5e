/*
 * Presenter that fills a SearchView2 with the user's channels from ChannelListService and runs
 * keyword searches. The constructor shows any cached list and starts a request at once.
 * MyChannelCallback then replaces the list and calls loadChannelInfo, whose ChannelInfoCallback
 * refreshes the displayed rows in place.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.List;

public class ChannelSearchPresenter implements SearchPresenter {
    SearchView2 view;
    Context context;

    public ChannelSearchPresenter(Context context, SearchView2 view) {
        this.view = view;
        this.context = context;
        init();
    }

    public void loadMyChannels() {
        List temp = ManagerProxy.getManager(ChannelListService.class).getMyChannelList();
        if (ListUtils.isEmpty(temp)) {// show loading only when nothing is cached
            view.setLoadingVisible(View.VISIBLE);
        }
        ManagerProxy.getManager(ChannelListService.class).requestMyAdminChannelListWithFrequency(new MyChannelCallback(this, context));
    }

    @Override
    public void search(String keyword) {
        view.setLoadingVisible(View.VISIBLE);
        ManagerProxy.getManager(ChannelListService.class).requestUserChannelByWord(keyword, new SearchCallback2(this, context));
    }

    @Override
    public void load() {
        view.clearInput();
        List<ChannelInfo> data = ManagerProxy.getManager(ChannelListService.class).getMyChannelList();
        if (ListUtils.isEmpty(data)) {
            loadMyChannels();
        } else {
            // A first entry with channelId 0 is treated like an empty cache: the whole list is
            // fetched again instead of only refreshing channel info.
            if (data.get(0).channelId == 0) {
                loadMyChannels();
            } else {//show cached and load channel info
                loadChannelInfo();
            }
            // Cached rows are shown in both non-empty branches, before either request answers.
            view.setRecentChannels(data);
        }
    }

    final void loadChannelInfo() {
        // Ids come from the displayed list; while search results are attached the view returns an
        // empty array.
        ManagerProxy.getManager(ChannelListService.class).requestUserChannelInfoWithFrequency(view.getChannelIds(), new ChannelInfoCallback(this, context));
    }

    public void init() {
        view.setRecentChannels(ManagerProxy.getManager(ChannelListService.class).getMyChannelList());
        loadMyChannels();
    }
}
