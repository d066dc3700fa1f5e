/*
 * Shows a status line made from the chat_room_msg_blocked string around a display name. For
 * outgoing messages the name is the self-name string. For incoming ones, itemConfig.getCachedName
 * gets the sender's account and name. bindViews finds the text and icon views, and refreshView
 * writes only the text.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class StatusMessageView extends BaseMessageItem {
    public StatusMessageView(Context context, ChatMessage message, View rootView, String groupId, ChatSession callback) {
        super(context, message, rootView, groupId, callback);
    }

    @Override
    protected void parseMessage() {
        super.parseMessage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_message_item_status;
    }

    @Override
    protected MessageViewHolder createViewHolder() {
        return new StatusHolder(this);
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        bindStatusText((StatusHolder) this.viewHolder);
    }

    private void bindStatusText(StatusHolder holder) {
        // itemConfig is read only for incoming messages, with senderName passed along with the
        // account.
        String displayName = this.outgoing ? this.context.getString(R.string.msg_session_self_name) : this.itemConfig.getCachedName(this.message.senderAccount, this.message.senderName);
        holder.statusText.setText(this.context.getString(R.string.chat_room_msg_blocked, displayName));
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        StatusHolder holder = (StatusHolder) this.viewHolder;
        holder.statusText = (TextView) this.rootView.findViewById(R.id.status_text);
        holder.statusIcon = (ImageView) this.rootView.findViewById(R.id.status_image);
    }
}
