/*
 * Service for channel lists: reading the cached own and recent lists, keyword search, throttled
 * refreshes, throttle reset and adding a recent entry. ChannelListHandler implements it.
 */
package unnamed;

import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.List;

public interface ChannelListService extends ServiceBase {
    List<ChannelInfo> getRecentChannelList();

    List<ChannelInfo> getMyChannelList();

    void requestUserChannelByWord(String word, ResultCallback callback);

    void requestUserChannelInfoWithFrequency(int[] ids, ResultCallback callback);

    void requestMyAdminChannelListWithFrequency(ResultCallback callback);

    void cleanRequestFrequency(int type);

    void addRecentPersonal(ChannelInfo info);
}
