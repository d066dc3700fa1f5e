/*
 * Handles taps on the guild channel bar. It opens the channel room list from the bar's activity
 * and reports a statistic event with a null context.
 */
package unnamed;

import android.view.View;

class GuildBarClickListener implements View.OnClickListener{
  final GuildChannelBar panel;

      GuildBarClickListener(GuildChannelBar panel) {
        this.panel = panel;
      }

      @Override
      public void onClick(View v) {
        NavigationUtil.startChannelRoomListActivity(panel.activity);
        StatisticReporter.reportEvent(null, "guild_group_channel_bar", "");
      }
    }
