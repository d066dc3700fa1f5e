/*
 * Receives channel events for the guild channel bar. Of the five callbacks, only channel dismissal
 * acts: it shows the offline dialog on the bar's activity, using that activity's fragment manager.
 */
package unnamed;

import com.rennonix.ga.service.channel.IChannelEvent;

class ChannelEventListener3 implements IChannelEvent{

  final GuildChannelBar panel;

  ChannelEventListener3(GuildChannelBar panel) {
    this.panel = panel;
  }

  @Override
  public void onKickChannel(int cid) {
    // DO NOTHING
  }

  @Override
  public void onDismissChannel(int cid) {
    ChannelRoomDialogs.showOfflineDialog(panel.activity, panel.activity.getSupportFragmentManager());
  }

  @Override
  public void onJoinErrorChannel(int cid) {
    // DO NOTHING
  }

  @Override
  public void onChannelPermissionChanged(boolean isJoinAble) {
    // DO NOTHING
  }

  @Override
  public void onLeftChannel(int cid) {
    // DO NOTHING
  }
}
