/*
 * Handles a tap on the status bar. It logs the current channel and app ids from ChannelService2,
 * then picks one of three outcomes by whether the fragment has a callback and whether it is in a
 * room or channel.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.chatting.av.room.TeamVoiceStatusBarFragment;

public class TeamVoiceStatusBarClickListener implements View.OnClickListener {

    final TeamVoiceStatusBarFragment statusBarFragment;

    public TeamVoiceStatusBarClickListener(TeamVoiceStatusBarFragment statusBarFragment) {
        this.statusBarFragment = statusBarFragment;
    }

    @Override
    public void onClick(View view) {
        int channelId = ManagerProxy.getManager(ChannelService2.class).getCurrentChannelId();
        int appId = ManagerProxy.getManager(ChannelService2.class).getCurrentAppId();
        Log.i(TeamVoiceStatusBarFragment.TAG, "onStatusBarClick  channelId %d appId %d", Integer.valueOf(channelId), Integer.valueOf(appId));
        // Without a callback the tap only refreshes the session state. With one, the tap is passed
        // on only while in a room or channel; otherwise the bar is hidden.
        if (statusBarFragment.callback != null) {
            if (statusBarFragment.isInRoom2() || statusBarFragment.isInChannel2()) {
                statusBarFragment.callback.onStatusBarClick();
            } else {
                statusBarFragment.hideStatusBar();
                Log.i(TeamVoiceStatusBarFragment.TAG, "not in room and channel hide statusBar not back listener");
            }
        } else {
            statusBarFragment.refreshSessionState();
        }
    }
}
