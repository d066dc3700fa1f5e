/*
 * Handles a tap on an extended message by branching on the parsed ExtendedMessage's
 * getMessageType. Type 0 opens user detail for its account, and type 1 opens guild detail for the
 * group id derived from the account. Type 2 opens the red package detail, type 3 the game circle
 * item and type 4 the share link. Nothing happens when the view has no context or the message has
 * not parsed, or for any other type.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.rennonix.ga.model.im.extend.GameCircleDetailMessage;
import com.rennonix.ga.model.im.extend.RedPackageMessage;
import com.rennonix.ga.model.im.extend.ShareMessage;

class ExtendedClickListener implements View.OnClickListener {
    final ExtendedMessageView messageView;

    ExtendedClickListener(ExtendedMessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public void onClick(View v) {
        if (v.getContext() != null && this.messageView.extendedMessage != null) {
            GameCircleDetailMessage msg;
            if (this.messageView.extendedMessage.getMessageType() == 0) {
                NavigationUtil.startUserDetailActivity(v.getContext(), this.messageView.extendedMessage.getAccount());
            } else if (this.messageView.extendedMessage.getMessageType() == 1) {
                NavigationUtil.startGuildInfoDetailActivity(v.getContext(), AccountUtils.getGroupId(this.messageView.extendedMessage.getAccount()));
            } else if (this.messageView.extendedMessage.getMessageType() == 2) {
                // Relies on every type 2 message being a RedPackageMessage, since both ids come
                // from that subclass; another class with type 2 would fail the cast. Types 2 to 4
                // navigate with the item's context rather than the tapped view's.
                NavigationUtil.startRedGiftPackageDetailActivity(this.messageView.context, ((RedPackageMessage) this.messageView.extendedMessage).getGiftId(), ((RedPackageMessage) this.messageView.extendedMessage).getRedPackageId());
            } else if (this.messageView.extendedMessage.getMessageType() == 3) {
                // Type 3 likewise assumes a GameCircleDetailMessage and passes its circle and
                // topic ids.
                msg = (GameCircleDetailMessage) this.messageView.extendedMessage;
                NavigationUtil.startGameCircleItemDetailDefault(this.messageView.context, msg.circleId, msg.topicId);
            } else if (this.messageView.extendedMessage.getMessageType() == 4) {
                String link = ((ShareMessage) this.messageView.extendedMessage).link;
                // A null or empty link does nothing, and no click event is reported in that case.
                if (!TextUtils.isEmpty(link)) {
                    StatisticReporter.reportEvent(this.messageView.context, "tt_internal_share_click", "");
                    NavigationUtil.openUrlWithType(this.messageView.context, link, 7);
                }
            }
        }
    }
}
