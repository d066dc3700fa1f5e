/*
 * Tap handler for a shared room or channel message. When channelInfo has been decoded, type 1
 * enters a room or channel and type 3 joins the channel, both by its number. The join event is
 * reported for any type with the number as text. Without channelInfo it shows the share-error
 * toast.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.rennonix.ga.base.util.ResourceHelper;

class JoinChannelClickListener implements View.OnClickListener {
    final PlainTextMessageView messageView;

    JoinChannelClickListener(PlainTextMessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public void onClick(View v) {
        if (this.messageView.channelInfo != null) {
            if (this.messageView.channelInfo.type == 1) {
                // The casts require the item's context to be a FragmentActivity.
                ChannelRoomDialogs.enterRoomOrChannel((FragmentActivity) this.messageView.context, this.messageView.channelInfo.number);
            } else if (this.messageView.channelInfo.type == 3) {
                ChannelJoinHelper.joinChannel((FragmentActivity) this.messageView.context, this.messageView.channelInfo.number, 0, false);
            }
            StatisticReporter.reportEvent(null, "air_join_channel", "" + this.messageView.channelInfo.number);
            return;
        }
        UiHelper.showToastMessage(this.messageView.context, ResourceHelper.getString(R.string.share_error_hint));
    }
}
