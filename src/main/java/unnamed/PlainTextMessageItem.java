/*
 * Shows the message content as unformatted text, using one layout for both sent and received
 * messages.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * The chat message renderer for plain text.
 */
public class PlainTextMessageItem extends ChatItemBase {

    public PlainTextMessageItem(Context context, ChatMessage msgInfo, View contentView, String onlyFlag, ChatSession type) {
        super(context, msgInfo, contentView, onlyFlag, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chatting_content_text_item;
    }

    /**
     * The holder must be a TextMessageHolder, which createHolder ensures through newHolder.
     */
    @Override
    protected void bindViews() {
        super.bindViews();
        ((TextMessageHolder) holder).textView = (TextView) view.findViewById(R.id.chatting_content_text_tv);
    }

    /**
     * The content is set as it is, so a null content leaves the text view empty.
     */
    @Override
    protected void bindData() {
        super.bindData();
        ((TextMessageHolder) holder).textView.setText(message.content);
    }

    protected TextMessageHolder newHolder() {
        return new TextMessageHolder();
    }


    @Override
    protected MessageViewHolder2 createHolder() {
		return newHolder();
	}
}
