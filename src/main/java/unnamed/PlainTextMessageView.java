/*
 * Shows a message whose content may decode into a shared room or channel, with an icon placed
 * inside the formatted text. parseMessage decodes channelInfo and works out the widest the texts
 * may be. refreshView then builds the text for types 1 and 3, sets that width on both texts and
 * attaches the join and menu listeners to the container. For a null channelInfo or any other type,
 * this class leaves the message text untouched.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.ScreenUtils;

public class PlainTextMessageView extends BaseMessageItem {
    /**
     * Decoded share data; the join listener checks it for null at tap time and shows an error
     * toast when it is missing.
     */
    ShareMessage2 channelInfo;
    /**
     * Screen width minus the message_margin dimension, in pixels. For example, a 1080 px screen
     * with a 120 px margin gives 960.
     */
    private int maxTextWidth;

    public PlainTextMessageView(Context context, ChatMessage message, View rootView, String groupId, ChatSession callback) {
        super(context, message, rootView, groupId, callback);
    }

    @Override
    protected MessageViewHolder createViewHolder() {
        return newHolder();
    }

    @Override
    protected void parseMessage() {
        super.parseMessage();
        this.channelInfo = ShareMessageCodec.parse(this.message.content);
        this.maxTextWidth = ScreenUtils.getDisplayWidth(this.context) - this.context.getResources().getDimensionPixelSize(R.dimen.message_margin);
    }

    @Override
    protected int getLayoutId() {
        return this.outgoing ? R.layout.chat_message_item_plain_text_right : R.layout.chat_message_item_plain_text_left;
    }

    protected PlainTextHolder newHolder() {
        return new PlainTextHolder(this);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        PlainTextHolder holder = (PlainTextHolder) this.viewHolder;
        holder.messageText = (TextView) this.rootView.findViewById(R.id.message_text);
        holder.container = (LinearLayout) this.rootView.findViewById(R.id.message_text_container);
        holder.secondaryText = (TextView) this.rootView.findViewById(R.id.secondary_text);
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        PlainTextHolder holder = (PlainTextHolder) this.viewHolder;
        String text;
        if (this.channelInfo != null && this.channelInfo.type == 1) {
            // The icon position is the length of extra. For example, a 4-character extra gives
            // start 4 in the formatted string.
            int start = this.channelInfo.extra.length();
            text = ResourceHelper.getString(R.string.cs_config_roame_title_tips, this.channelInfo.extra);
            holder.messageText.setText(SpannableTextHelper.createIconText(this.context, text, start));
        } else if (this.channelInfo != null && this.channelInfo.type == 3) {
            // Here the position is the title length minus 6. For example, a 10-character title
            // gives start 4.
            int start = this.channelInfo.title.length() - 6;
            text = ResourceHelper.getString(R.string.game_room_share_content, this.channelInfo.title);
            holder.messageText.setText(SpannableTextHelper.createIconText(this.context, text, start));
        }
        // Listeners are attached for every message, so a tap with null channelInfo still reaches
        // the listener's share-error toast.
        holder.container.setOnClickListener(new JoinChannelClickListener(this));
        holder.container.setOnLongClickListener(new JoinChannelLongClickListener(this));
        // Both texts share the limit worked out in parseMessage, so parseMessage must have run
        // before this refresh.
        holder.messageText.setMaxWidth(this.maxTextWidth);
        holder.secondaryText.setMaxWidth(this.maxTextWidth);
    }
}
