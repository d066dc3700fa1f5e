/*
 * Renders a channel message row as one line of text: a prefix chosen by who sent the message, or
 * whom it targets, followed by the content. It always uses the others-text layout and a
 * TextViewHolder, and adds the system text view to the base avatar, name and role binding.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.base.util.ResourceHelper;

public class TextMessageItem extends ChannelMessageItem {

    public TextMessageItem(Context context, ChannelMessage msg, View convertView, String myAccount) {
        super(context, msg, convertView, myAccount);
    }

    @Override
    protected int getLayoutRes() {

        return R.layout.channel_message_item_others_text;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        TextViewHolder textViewHolder = (TextViewHolder) holder;
        // Fills the extra text view once per inflated view; bindData sets its text on every
        // construction.
        textViewHolder.textView = (TextView) rootView.findViewById(R.id.channel_chatting_system_tv);
    }

    @Override
    protected MessageViewHolder3 createHolder() {
        return new TextViewHolder(this);
    }

    @Override
    protected void bindData() {
        super.bindData();
        TextViewHolder textViewHolder = (TextViewHolder) holder;
        // Type 11 messages are phrased by their target: GA_OK plus content when the target is me,
        // otherwise the target name plus content.
        if (message.type == 11) {
            if (message.targetAccount.equals(myAccount)) {
                textViewHolder.textView.setText(
                        ResourceHelper.getString(R.string.GA_OK)
                                + " " + message.content);
            } else {
                textViewHolder.textView.setText(message.targetName
                        + " " + message.content);
            }
        } else if (message.account.equals(myAccount)) {
            textViewHolder.textView.setText(
                    ResourceHelper.getString(R.string.GA_OK)
                            + " " + message.content);
        } else if (ManagerProxy.getManager(ChannelService.class)
                .hasChannelPermission(message.account)) {
            // Among senders with channel permission, the creator gets the channel_creator prefix
            // and others the channel_manager prefix, each followed by the nickname and content.
            if (ManagerProxy.getManager(ChannelService.class)
                    .isChannelCreator(message.account)) {
                // 群主
                textViewHolder.textView.setText(
                        ResourceHelper.getString(R.string.channel_creator) + " "
                                + message.nickname + " "
                                + message.content);
            } else {
                // 管理员
                textViewHolder.textView.setText(
                        ResourceHelper.getString(R.string.channel_manager) + " "
                                + message.nickname + " " + message.content);
            }

        } else {
            // Example: nickname Ann with content hello gives "Ann hello".
            textViewHolder.textView.setText(message.nickname + " " +  message.content);
        }
    }

}
