/*
 * Renders a guild-assistant notification across five text lines. onInit parses the content as
 * GuildAsstNotifyMessage JSON. If that gives a result, bindData fills the title and relative time,
 * the content, a sender line built from a string resource, and a description line. Unlike the
 * other guild-assistant rows, it extends ChatItemBase directly and carries its own title logic.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.model.im.GuildAsstNotifyMessage;

public class GuildAsstNotifyItem2 extends ChatItemBase {
    /**
     * Set from the superclass constructor through onInit, so it takes no field initializer.
     */
    protected GuildAsstNotifyMessage notifyMessage;

    @Override
    protected MessageViewHolder2 createHolder() {
        return newHolder();
    }

    public GuildAsstNotifyItem2(Context context, ChatMessage chatMessage, View view, String chatId, ChatSession callback) {
        super(context, chatMessage, view, chatId, callback);
    }

    @Override
    protected void onInit() {
        super.onInit();

        notifyMessage = GuildAsstNotifyMessage.fromJson(message.content);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        ((FiveTextHolder) holder).firstText = (TextView) view.findViewById(R.id.guild_asst_first_text);
        ((FiveTextHolder) holder).secondText = (TextView) view.findViewById(R.id.guild_asst_second_text);
        ((FiveTextHolder) holder).thirdText = (TextView) view.findViewById(R.id.guild_asst_third_text);
        ((FiveTextHolder) holder).fourthText = (TextView) view.findViewById(R.id.guild_asst_fourth_text);
        ((FiveTextHolder) holder).fifthText = (TextView) view.findViewById(R.id.guild_asst_notify_text);
    }

    @Override
    protected void bindData() {
        super.bindData();

        if (notifyMessage != null) {
            bindTitle();
            bindDetail();
        }
    }

    protected void bindTitle() {
        ((FiveTextHolder) holder).firstText.setText(notifyMessage.title);
        if (((FiveTextHolder) holder).firstText != null) {
            // Multiplied by 1000L in long arithmetic before formatting, so a large count such as
            // 1,700,000,000 does not wrap.
            long milli = 1000L * message.contentIndexExtra;
            ((FiveTextHolder) holder).secondText.setText(TimeUtils.formatRelativeDate(context, milli, false));
        }
    }

    /**
     * The fourth line's string resource receives the sender name and then the alias as format
     * arguments.
     */
    protected void bindDetail() {
        ((FiveTextHolder) holder).fourthText.setText(context.getString(R.string.msg_item_notify_invite_member_sender, message.senderName, notifyMessage.accountAlias));
        ((FiveTextHolder) holder).thirdText.setText(notifyMessage.content);
        ((FiveTextHolder) holder).fifthText.setText(notifyMessage.desc);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_item_invite_group;
    }

    protected FiveTextHolder newHolder() {
        return new FiveTextHolder();
    }
}
