/*
 * Shows a chat message as a single link footer line. bindViews finds the footer text view.
 * refreshView writes the message content into it and sets a click listener on the root view that
 * performs no action.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class LinkFooterItem extends BaseMessageItem {
    public LinkFooterItem(Context context, ChatMessage message, View rootView, String groupId, ChatSession callback) {
        super(context, message, rootView, groupId, callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_chat_message_link_footer;
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        LinkFooterHolder holder = (LinkFooterHolder)viewHolder;
        // The footer view must exist in the layout, because refreshView writes to it without a
        // null check.
        holder.textView = (TextView)rootView.findViewById(R.id.chat_message_link_footer);
    }

    @Override
    protected MessageViewHolder createViewHolder() {
        return new LinkFooterHolder(this);
    }

    @Override
    protected void refreshView() {
        super.refreshView();

        LinkFooterHolder holder = (LinkFooterHolder)viewHolder;
        holder.textView.setText(message.content);
        // Setting a click listener also marks the root view clickable, so it takes taps even
        // though the listener does nothing.
        rootView.setOnClickListener(new LinkFooterClickListener(this));
    }
}
