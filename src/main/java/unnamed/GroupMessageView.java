/*
 * Expression message item that only chooses its layout: right-aligned for the viewer's own
 * messages and left-aligned otherwise.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class GroupMessageView extends ExpressionMessageItem
{

    public GroupMessageView(Context context, ChatMessage message, View convertView, String sessionId, ChatSession callback)
    {
        super(context, message, convertView, sessionId, callback);
    }

    @Override
    protected int getLayoutId()
    {
        return isSelf ? R.layout.float_item_chat_accept_call_in_msg_right : R.layout.float_item_chat_accept_call_in_msg_left;
    }
}
