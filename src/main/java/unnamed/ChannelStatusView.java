/*
 * Shows a one-line system status in a channel, built as a name followed by the message content.
 * Type 11 names the target of the event. Other types name the sender, with an owner or admin label
 * in front when a sender other than the viewer holds channel permission.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Map;

public class ChannelStatusView extends BaseChannelView
{

    public ChannelStatusView(Context context, ChannelMessage member, View convertView, Map<String, String> textCache, String sourceId)
    {
        super(context, member, convertView, textCache, sourceId);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.float_item_channel_msg_system;
    }

    @Override
    protected void refreshText()
    {
        // Type 11 messages name the target account. They show a fixed string when that account is
        // the viewer, and targetName otherwise. targetAccount must not be null.
        if(member.type == 11)
        {
            if(member.targetAccount.equals(sourceId))
                holder.textView.setText((new StringBuilder()).append(context.getString(R.string.channel_status_you)).append(" ").append(member.content).toString());
            else
                holder.textView.setText((new StringBuilder()).append(member.targetName).append(" ").append(member.content).toString());
        } else
        {
            String name;
            // The viewer's own messages use the message_sender_me string instead of a nickname.
            if(isSelf)
                name = context.getString(R.string.message_sender_me);
            else
                name = member.nickname;
            // Senders with channel permission are labelled owner if they created the channel and
            // admin otherwise; for an admin nicknamed "Ann" with content "joined", the text is the
            // admin prefix followed by " Ann joined".
            if(ManagerProxy.getManager(ChannelService.class).hasChannelPermission(member.account) && !isSelf)
            {
                if(ManagerProxy.getManager(ChannelService.class).isChannelCreator(member.account))
                    holder.textView.setText((new StringBuilder()).append(context.getString(R.string.channel_role_owner)).append(" ").append(name).append(" ").append(member.content).toString());
                else
                    holder.textView.setText((new StringBuilder()).append(context.getString(R.string.channel_admin_prefix)).append(" ").append(name).append(" ").append(member.content).toString());
            } else
            {
                // Plain form: name, a space, then the content.
                holder.textView.setText((new StringBuilder()).append(name).append(" ").append(member.content).toString());
            }
        }
    }

    @Override
    protected BaseViewHolder createHolder()
    {
        return new BaseViewHolder();
    }
}
