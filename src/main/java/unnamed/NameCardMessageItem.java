/*
 * Reuses the expression item's views and holder but shows a fixed summary string in place of the
 * message content, and turns off the long-press dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.model.im.extend.ExtendedMessage;
import com.rennonix.ga.model.im.extend.NameCardMessage;
import com.rennonix.ga.model.im.extend.ShareMessage;

/**
 * Item view for name card messages.
 */
public class NameCardMessageItem extends ExpressionMessageItem {
    public NameCardMessageItem(Context context, ChatMessage msgInfo, View contentView, String onlyFlag, ChatSession type) {
        super(context, msgInfo, contentView, onlyFlag, type);
    }

    @Override
    protected void refreshText() {
        String txtMessage;

        // Only msgType 5 is parsed. A name card payload shows the name card summary, a share
        // payload shows the resource summary, and anything else shows the default summary,
        // including a null parse result. Every other msgType goes straight to the default.
        if (message.msgType == 5) {
            String content = message.content;
            ExtendedMessage extendedMessage = MessageHelper.parseExtendedMessage(content);
            if (extendedMessage instanceof NameCardMessage) {
                txtMessage = context.getString(R.string.message_summary_name_card);
            } else if (extendedMessage instanceof ShareMessage) {
                txtMessage = context.getString(R.string.summary_content_resource_msg);
            } else {
                txtMessage = context.getString(R.string.message_summary_default);
            }
        } else {
            txtMessage = context.getString(R.string.message_summary_default);
        }

        ((ExpressionMessageHolder) holder).textView.setText(txtMessage);
    }

    /**
     * The empty body keeps the inherited long-click listener but stops it from opening the copy
     * and delete dialog.
     */
    @Override
    public void onLongPress(View v) {
        // do nothing
    }

    @Override
    protected int getLayoutId() {
        return isSelf ? R.layout.chatting_content_namecard_item_right : R.layout.chatting_content_namecard_item_left;
    }
}
