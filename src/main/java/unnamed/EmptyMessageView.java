/*
 * Chat item with no layout of its own: getLayoutId returns 0, and createHolder supplies a plain
 * MessageViewHolder2 with no extra views bound.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class EmptyMessageView extends ChatItemBase
{

    public EmptyMessageView(Context context, ChatMessage message, View convertView, String sessionId, ChatSession callback)
    {
        super(context, message, convertView, sessionId, callback);
    }

    @Override
    protected int getLayoutId()
    {
        return 0;
    }

    @Override
    protected MessageViewHolder2 createHolder()
    {
        return new MessageViewHolder2();
    }
}
