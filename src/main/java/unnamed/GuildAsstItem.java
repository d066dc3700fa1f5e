/*
 * Base for assistant rows whose message content is JSON. refreshView runs the shared refresh,
 * parses the content into msgContent, sets the title and time, then calls the subclass
 * bindContent. When parsing gives null, none of the assistant views are touched.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.model.im.GuildAsstMessage;

public abstract class GuildAsstItem extends BaseMessageItem {

    protected GuildAsstMessage msgContent;

    public GuildAsstItem(Context context, ChatMessage msg, View bindView, String target, ChatSession baseConfig) {
        super(context, msg, bindView, target, baseConfig);
    }

    @Override
    protected MessageViewHolder createViewHolder() {
        return new GuildAsstViewHolder(this);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        GuildAsstViewHolder asstViewHolder = (GuildAsstViewHolder) viewHolder;
        asstViewHolder.titleText = (TextView) rootView.findViewById(R.id.chat_item_asst_title);
        asstViewHolder.asstTimeText = (TextView) rootView.findViewById(R.id.chat_item_asst_time);
        asstViewHolder.contentText = (TextView) rootView.findViewById(R.id.chat_item_asst_content);
        asstViewHolder.actionText = (TextView) rootView.findViewById(R.id.chat_item_msg_title);
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // Parsed here rather than in parseMessage, so msgContent is still unset during bindViews;
        // subclasses must read it only in bindContent or later.
        msgContent = GuildAsstMessage.fromJson(message.content);
        if (msgContent != null) {
            GuildAsstViewHolder asstViewHolder = (GuildAsstViewHolder) viewHolder;
            asstViewHolder.titleText.setText(msgContent.title);
            if (asstViewHolder.asstTimeText != null) {
                // contentIndexExtra is multiplied by 1000 in long arithmetic before relative
                // formatting, e.g. 60 becomes 60000.
                asstViewHolder.asstTimeText.setText(TimeUtils.formatRelativeDate(context, Long.valueOf(message.contentIndexExtra).longValue() * 1000,
                        false).toString());
            }
            bindContent();
        }
    }

    protected abstract void bindContent();

}
