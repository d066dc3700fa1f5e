/*
 * Shows or hides a bar in the chat screen, depending on whether the channel service lists any
 * channels. While resumed, it listens for channel events keyed to the activity. findViews must run
 * before onResume, because visibility changes use the view it finds.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class GuildChannelBar {

  View view;
  ChattingActivity activity;
  List<ChannelInfo> channels = new ArrayList<>();

  public GuildChannelBar(ChattingActivity activity) {
    this.activity = activity;
  }

  public void findViews() {
    view = activity.findViewById(R.id.guild_channel_bar);
  }

  public void onResume() {
    loadChannels();
    registerChannelEvents();
  }

  public void onPause() {
    unregisterChannelEvents();
  }

  private void bindClickListener() {
    view.setOnClickListener(new GuildBarClickListener(this));
  }

  private void updateVisibility(List<ChannelInfo> channelList) {
    if (channelList.size() > 0) {
      view.setVisibility(View.VISIBLE);
      // The click listener is bound again on each load that finds channels.
      bindClickListener();
    } else {
      view.setVisibility(View.GONE);
    }
  }

  private void loadChannels() {
    channels = ManagerProxy.getManager(ChannelService.class).getAllChannelList();
    updateVisibility(channels);
  }


  public void hideBar() {
    view.setVisibility(View.GONE);
  }

  public void registerChannelEvents() {
    // Registration is keyed by the activity as source. onPause removes the handlers registered
    // under that source.
    EventCenter.addHandlerWithSource(activity, new ChannelEventListener3(this));
  }

  public void unregisterChannelEvents() {
    EventCenter.removeSource(activity);
  }
}
