/*
 * Fallback renderer for message types with no dedicated item. It reuses the plain text layout and
 * TextMessageHolder and shows a centered notice that names the sender.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Chat message renderer for unknown/unrecognized message type.
 */
public class UnknownMessageItem extends ChatItemBase {

    public UnknownMessageItem(Context context, ChatMessage msgInfo, View contentView, String onlyFlag, ChatSession type) {
        super(context, msgInfo, contentView, onlyFlag, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chatting_content_text_item;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        ((TextMessageHolder) holder).textView = (TextView) view.findViewById(R.id.chatting_content_text_tv);
    }

    @Override
    protected void bindData() {
        // Centering is applied again on every bind. The notice is formatted with the display name
        // that AccountUtils picks from the peer account, sender account and sender name, and it is
        // read through the text view's own context.
        super.bindData();
        ((TextMessageHolder) holder).textView.setGravity(Gravity.CENTER);
        String fallbackText = ((TextMessageHolder) holder).textView.getContext().getString(R.string.summary_content_unknown_msg,
                AccountUtils.getDisplayName(message.getPeerAccount(), message.senderAccount, message.senderName));
        ((TextMessageHolder) holder).textView.setText(fallbackText);
    }

    @Override
    protected MessageViewHolder2 createHolder() {
        return newHolder();
    }

    protected TextMessageHolder newHolder() {
        return new TextMessageHolder();
    }
}
