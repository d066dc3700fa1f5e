/*
 * Shows a centred notice that names the sender through the chat_room_msg_type_notice string.
 * bindViews stores the notice TextView in the NoticeHolder. refreshView centres and fills it and
 * sets the root click listener, so bindViews must run first.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class NoticeMessageView extends BaseMessageItem {
    public NoticeMessageView(Context context, ChatMessage message, View rootView, String groupId, ChatSession callback) {
        super(context, message, rootView, groupId, callback);
    }

    @Override
    protected MessageViewHolder createViewHolder() {
        return new NoticeHolder(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_message_item_notice;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        ((NoticeHolder) this.viewHolder).noticeText = (TextView) this.rootView.findViewById(R.id.notice_text);
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        NoticeHolder holder = (NoticeHolder) this.viewHolder;
        // Set again on every refresh.
        holder.noticeText.setGravity(Gravity.CENTER);
        // The name comes from AccountUtils.getDisplayName, which gets the peer account along with
        // the sender's account and name.
        holder.noticeText.setText(holder.noticeText.getContext().getString(R.string.chat_room_msg_type_notice,
                AccountUtils.getDisplayName(this.message.getPeerAccount(), this.message.senderAccount, this.message.senderName)));
        this.rootView.setOnClickListener(new NoticeClickListener(this));
    }
}
