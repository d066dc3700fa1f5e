/*
 * Guild-assistant row about a member: the third line shows the parsed content and the fourth the
 * sender.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class GuildAsstMemberItem extends GuildAsstItem2 {
    @Override
    protected MessageViewHolder2 createHolder() {
        return newHolder();
    }

    public GuildAsstMemberItem(Context context, ChatMessage chatMessage, View view, String chatId, ChatSession callback) {
        super(context, chatMessage, view, chatId, callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_item_guild_asst_member;
    }

    /**
     * The fourth line pairs name and alias; sender "kite" with alias "77" gives "kite (ID: 77)".
     */
    @Override
    protected void bindContent() {
        ((FourTextHolder) holder).fourthText.setText(String.format("%s (ID: %s)", message.senderName, guildAsst.accountAlias));
        ((FourTextHolder) holder).thirdText.setText(guildAsst.content);
    }

    protected FourTextHolder newHolder() {
        return new FourTextHolder();
    }
}
