/*
 * Shows a chat message as plain small system text. bindViews finds the text view, and refreshView
 * writes the message content into it through bindText on each refresh.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TextOnlyItem extends BaseMessageItem {
    public TextOnlyItem(Context context, ChatMessage message, View rootView, String groupId, ChatSession callback) {
        super(context, message, rootView, groupId, callback);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        TextOnlyHolder holder = (TextOnlyHolder)viewHolder;
        // The text view must exist in the layout, because bindText writes to it without a null
        // check.
        holder.textView = (TextView)rootView.findViewById(R.id.system_small_text);
    }

    @Override
    protected void refreshView() {
        super.refreshView();

        bindText();
    }

    private void bindText() {
        TextOnlyHolder holder = (TextOnlyHolder)viewHolder;
        // Content is shown as is, with no expression or span processing. TextView shows null
        // content as empty text.
        holder.textView.setText(message.content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_chat_message_text_only;
    }

    @Override
    protected MessageViewHolder createViewHolder() {
        return new TextOnlyHolder(this);
    }
}
