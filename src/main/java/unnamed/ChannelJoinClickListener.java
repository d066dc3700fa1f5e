/*
 * Joins the channel described by a ShareMessage2 when clicked, entering a room for type 1 or
 * joining a channel for type 3.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

final class ChannelJoinClickListener implements View.OnClickListener {
    final ShareMessage2 info;
    final FragmentActivity activity;

    ChannelJoinClickListener(ShareMessage2 info, FragmentActivity activity) {
        this.info = info;
        this.activity = activity;
    }

    public void onClick(View view) {
        if (this.info.type == 1) {
            ChannelRoomDialogs.enterRoomOrChannel(activity, info.number);

        } else if (this.info.type == 3) {
            ChannelJoinHelper.joinChannel(activity, info.number, 0, false);
        }
        // The statistics event is reported on every click, including for types that join nothing.
        StatisticReporter.reportEvent(null, "home_air_join_channel", this.info.number + "");
    }
}
