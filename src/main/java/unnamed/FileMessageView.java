/*
 * Renders a file message as an avatar and one line naming who sent the file. bindViews looks up
 * both views, and bindData fills the text through refreshText.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class FileMessageView extends ChatItemBase
{

    @Override
    protected MessageViewHolder2 createHolder()
    {
        // newHolder supplies an AvatarTextHolder, the type that bindViews and refreshText cast to.
        return newHolder();
    }

    public FileMessageView(Context context, ChatMessage message, View convertView, String sessionId, ChatSession callback)
    {
        super(context, message, convertView, sessionId, callback);
    }

    @Override
    protected void bindViews()
    {
        // The avatar view is bound here, but refreshText only sets the text.
        super.bindViews();
        ((AvatarTextHolder)holder).avatarImage = (ImageView)view.findViewById(R.id.float_call_in_icon);
        ((AvatarTextHolder)holder).messageText = (TextView)view.findViewById(R.id.float_call_in_content_text);
    }

    @Override
    protected void bindData()
    {
        super.bindData();
        refreshText();
    }

    private void refreshText()
    {
        String account = null;
        // The viewer's own messages use the message_sender_me string; other senders are resolved
        // by options.getCachedName from the sender's account and name.
        if(isSelf)
            account = context.getString(R.string.message_sender_me);
        else
            account = options.getCachedName(message.senderAccount, message.senderName);
        ((AvatarTextHolder)holder).messageText.setText(context.getString(R.string.file_message_from, new Object[] {
            account
        }));
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.float_item_chat_call_in_msg;
    }

    protected AvatarTextHolder newHolder()
    {
        return new AvatarTextHolder();
    }
}
