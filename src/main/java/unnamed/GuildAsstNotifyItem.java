/*
 * Notification row from the assistant. parseMessage decodes the JSON content before the view is
 * built. refreshView fills the title and time on top of the shared refresh, and bindNotifyContent
 * sets the sender line, body and description. A null parse result leaves all of these views
 * unfilled.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.model.im.GuildAsstNotifyMessage;

public class GuildAsstNotifyItem extends BaseMessageItem {

    /**
     * Assigned in parseMessage during the parent constructor; having no initializer keeps that
     * assignment from being overwritten afterwards.
     */
    protected GuildAsstNotifyMessage msgContent;

    public GuildAsstNotifyItem(Context context, ChatMessage msg, View bindView, String target, ChatSession baseConfig) {
        super(context, msg, bindView, target, baseConfig);
    }

    @Override
    protected void parseMessage() {
        super.parseMessage();
        msgContent = GuildAsstNotifyMessage.fromJson(message.content);
    }

    @Override
    protected MessageViewHolder createViewHolder() {
        return new GuildAsstNotifyViewHolder(this);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        GuildAsstNotifyViewHolder asstViewHolder = (GuildAsstNotifyViewHolder) viewHolder;
        asstViewHolder.titleText = (TextView) rootView.findViewById(R.id.chat_item_asst_title);
        asstViewHolder.asstTimeText = (TextView) rootView.findViewById(R.id.chat_item_asst_time);
        asstViewHolder.contentText = (TextView) rootView.findViewById(R.id.chat_item_asst_content);
        asstViewHolder.sourceText = (TextView) rootView.findViewById(R.id.chat_item_msg_title);
        asstViewHolder.descText = (TextView) rootView.findViewById(R.id.reward_desc_text);
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        if (msgContent != null) {
            GuildAsstNotifyViewHolder asstViewHolder = (GuildAsstNotifyViewHolder) viewHolder;
            asstViewHolder.titleText.setText(msgContent.title);
            if (asstViewHolder.asstTimeText != null) {
                // The 1000L makes the product long, so a large contentIndexExtra cannot overflow
                // int; e.g. 90 becomes 90000.
                asstViewHolder.asstTimeText.setText(TimeUtils.formatRelativeDate(context, message.contentIndexExtra * 1000L,
                        false).toString());
            }
            bindNotifyContent(asstViewHolder);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_item_asst_reward;
    }

    /**
     * The sender line uses the guild_chat_sender format with the sender name and alias, and is
     * protected so subclasses can fill the body differently.
     */
    protected void bindNotifyContent(GuildAsstNotifyViewHolder asstViewHolder) {
        asstViewHolder.sourceText.setText(context.getString(R.string.guild_chat_sender, message.senderName, msgContent.accountAlias));
        asstViewHolder.contentText.setText(msgContent.content);
        asstViewHolder.descText.setText(msgContent.desc);
    }
}
