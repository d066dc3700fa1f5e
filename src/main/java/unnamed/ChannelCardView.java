/*
 * Renders a chat message that shares a channel as a card. beforeBind parses the message content
 * into channelInfo and computes a width limit, and bindViews fills the ChannelCardHolder fields.
 * bindData then writes an icon-led title and attaches ChannelCardClickListener, relying on both
 * values set in beforeBind.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.ScreenUtils;
import com.rennonix.ga.client.R;

public class ChannelCardView extends ChannelMessageItem {
    ShareMessage2 channelInfo;
    private int cardWidth;

    public ChannelCardView(Context context, ChannelMessage message, View parent, String className) {
        super(context, message, parent, className);
    }

    @Override
    protected void beforeBind() {
        super.beforeBind();
        this.channelInfo = ShareMessageCodec.parse(this.message.content);
        int phoneWidth = ScreenUtils.getDisplayWidth(this.context);
        // The width limit is the display width minus the right message margin. For example, 1080
        // px minus 40 px leaves 1040 px for the title and subtitle.
        this.cardWidth = phoneWidth - context.getResources().getDimensionPixelSize(R.dimen.chat_message_margin_right_normal);
    }

    @Override
    protected int getLayoutRes() {
        return this.isSelf ? R.layout.card_message_layout_me : R.layout.card_message_layout;
    }

    protected ChannelCardHolder createHolder() {
        return new ChannelCardHolder(this);
    }

    /**
     * Routes the base class's holder factory to createHolder, so this.holder is a
     * ChannelCardHolder, which the casts below need.
     */
    protected MessageViewHolder3 createViewHolder() {
        return createHolder();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        ChannelCardHolder holder = (ChannelCardHolder) this.holder;
        holder.titleView = (TextView) this.rootView.findViewById(R.id.card_title);
        holder.layout = (LinearLayout) this.rootView.findViewById(R.id.card_layout);
        holder.subtitleView = (TextView) this.rootView.findViewById(R.id.card_subtitle);
    }

    @Override
    protected void bindData() {
        super.bindData();
        ChannelCardHolder holder = (ChannelCardHolder) this.holder;
        if (channelInfo != null && channelInfo.type == 1) {
            // For type 1 the colored run covers the extra text plus six more characters, because
            // createIconText adds six to len. An extra of 5 characters colors indexes 1 to 11.
            int len = channelInfo.extra.length();
            String shareMsg = ResourceHelper.getString(
                    R.string.channel_float_text_join, channelInfo.extra);
            SpannableString spannableString = SpannableTextHelper.createIconText(context, shareMsg, len);
            holder.titleView.setText(spannableString);
        } else if (channelInfo != null && channelInfo.type == 3) {
            // Subtracting six cancels the six that createIconText adds, so exactly the title's
            // length is colored. A 10-character title colors indexes 1 to 10.
            int len = channelInfo.title.length() - 6;
            String shareMsg = ResourceHelper.getString(
                    R.string.channel_float_personal_channel_join, channelInfo.title);
            SpannableString spannableString = SpannableTextHelper.createIconText(context, shareMsg, len);
            holder.titleView.setText(spannableString);
        }
        // A new listener is attached on every bind; it reads channelInfo at the moment of the
        // click.
        holder.layout.setOnClickListener(new ChannelCardClickListener(this));
        holder.titleView.setMaxWidth(cardWidth);
        holder.subtitleView.setMaxWidth(cardWidth);
    }
}
