/*
 * Chat row showing a system tip chosen by message type, with the sender name set directly.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class SystemTipItem extends ChatItemBase {

    @Override
    protected MessageViewHolder2 createHolder() {
        return newHolder();
    }

    public SystemTipItem(Context context, ChatMessage chatMessage, View view, String chatId, ChatSession callback) {
        super(context, chatMessage, view, chatId, callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_item_text_only2;
    }

    protected TextOnlyHolder2 newHolder() {
        return new TextOnlyHolder2();
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        ((TextOnlyHolder2) holder).textView = (TextView) view.findViewById(R.id.message_text);
    }

    @Override
    protected void bindData() {
        super.bindData();

        bindTipText();
    }

    /**
     * Skips the base name visibility and role logic; only the text is set.
     */
    @Override
    protected void bindSender() {
        ((TextOnlyHolder2) holder).nameText.setText(message.senderName);
    }

    protected void bindTipText() {
        // Types 12 to 15 each pick one fixed string resource; for example, type 14 shows
        // session_send_failed_by_exit_guild. Any other type sets no text.
        switch (message.msgType) {
            case 12:
                ((TextOnlyHolder2) holder).textView.setText(context.
                        getString(R.string.msg_item_non_support_mg));
                break;
            case 13:
                ((TextOnlyHolder2) holder).textView.setText(context.
                        getString(R.string.session_send_failed_by_not_admin));
                break;
            case 14:
                ((TextOnlyHolder2) holder).textView.setText(context.
                        getString(R.string.session_send_failed_by_exit_guild));
                break;
            case 15:
                ((TextOnlyHolder2) holder).textView.setText(context.
                        getString(R.string.session_send_failed_by_exit_group));
                break;
            default:
                break;
        }
    }
}
