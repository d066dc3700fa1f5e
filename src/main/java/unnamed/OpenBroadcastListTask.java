/*
 * Opens the guild broadcast list for the activity's account, passing activity.activity to
 * ActGuildBroadcast as the launching context.
 */
package unnamed;

import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.client.guild.broadcast.ActGuildBroadcast;

public class OpenBroadcastListTask implements Runnable {
    final ChattingActivity activity;

    public OpenBroadcastListTask(ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ActGuildBroadcast.startBroadcastList(activity.activity, activity.account);
    }
}
