/*
 * Handles a tap on a shared-channel card. It refuses when the message already belongs to the
 * shared channel; otherwise it joins according to the channel type and reports a statistics event.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.R;

class ChannelCardClickListener implements View.OnClickListener {
    final ChannelCardView card;

    ChannelCardClickListener(ChannelCardView card) {
        this.card = card;
    }

    public void onClick(View view) {
        // A null channelInfo shows the join-failure toast instead.
        if (card.channelInfo != null) {
            if (this.card.message.channelId == this.card.channelInfo.number) {
                UiHelper.showToastMessage(card.context, ResourceHelper.getString(R.string.channel_float_already_in_room));
            } else if (this.card.channelInfo.type == 1) {
                ChannelRoomDialogs.enterRoomOrChannel((FragmentActivity) card.context, card.channelInfo.number);
                StatisticReporter.reportEvent(null, "air_join_channel", card.channelInfo.number + "");
            } else if (this.card.channelInfo.type == 3) {
                ChannelJoinHelper.joinChannel((FragmentActivity) card.context, card.channelInfo.number, 0, false);
                StatisticReporter.reportEvent(null, "personal_channel_air_join", card.channelInfo.number + "");
            }
        } else {
            UiHelper.showToastMessage(card.context, ResourceHelper.getString(R.string.channel_float_join_room_fail));
        }
    }
}
