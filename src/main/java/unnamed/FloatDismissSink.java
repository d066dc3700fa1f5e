/*
 * Answers each channel-refresh callback by calling FloatWindowHelper.refreshChannel; no other work
 * is done here.
 */
package unnamed;

import com.rennonix.ga.client.floatwindow.sdk.FloatInterfaceService;

public class FloatDismissSink implements ChannelCallback {
    final FloatInterfaceService service;

    public FloatDismissSink(FloatInterfaceService service) {
        this.service = service;
    }

    @Override
    public void onChannelRefresh() {
        FloatWindowHelper.refreshChannel();
    }
}
