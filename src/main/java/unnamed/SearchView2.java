/*
 * View contract driven by ChannelSearchPresenter and its callbacks: list contents, loading and
 * empty visibility, input clearing, and the ids of displayed channels.
 */
package unnamed;

import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.List;

public interface SearchView2 {
    void setRecentChannels(List<ChannelInfo> likes);

    void setLoadingVisible(int visibility);

    void setEmptyVisible(int visibility);

    void showSearchResults(List<ChannelInfo> datas);

    void refreshChannels(List<ChannelInfo> channels);

    void clearInput();

    int[] getChannelIds();
}
