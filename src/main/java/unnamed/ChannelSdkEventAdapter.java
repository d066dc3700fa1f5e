/*
 * Forwards quick-join results from the channel SDK to the plugin callback registered under the
 * event's app id in the manager's channelCallbacks. With no callback registered the event is
 * dropped, and canJoin and totalMemberCount are not passed on.
 */
package unnamed;

import com.rennonix.ga.plugin.channel.IChannelCallback;
import com.rennonix.ga.service.ttsdk.channel.IChannelSDKEvent;

class ChannelSdkEventAdapter implements IChannelSDKEvent {
    final PluginManager2 manager;

    ChannelSdkEventAdapter(PluginManager2 _manager) {
        manager = _manager;
    }

    @Override
    public void onQuickJoinChannel(int appId, int code, String appName, boolean canJoin, int totalMemberCount) {
        IChannelCallback callback = manager.channelCallbacks.get(appId);
        if (callback != null) {
            callback.onQuickJoinChannel(code, appName);
        }
    }
}
