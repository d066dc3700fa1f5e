/*
 * Expression-style chat item that only supplies its own layouts, the right-hand one for outgoing
 * messages and the left-hand one for incoming; all else comes from ExpressionItem.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class MessageTypeAView extends ExpressionItem {
    public MessageTypeAView(Context context, ChatMessage message, View rootView, String groupId, ChatSession callback) {
        super(context, message, rootView, groupId, callback);
    }

    @Override
    protected int getLayoutId() {
        return this.outgoing ? R.layout.chat_message_item_type_a_right : R.layout.chat_message_item_type_a_left;
    }
}
