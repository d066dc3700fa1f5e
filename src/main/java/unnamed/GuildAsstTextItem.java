/*
 * Plain guild-assistant text row: besides the inherited title and time, it only puts the parsed
 * content on the third line and leaves the fourth line untouched.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class GuildAsstTextItem extends GuildAsstItem2 {
    @Override
    protected MessageViewHolder2 createHolder() {
        return newHolder();
    }

    public GuildAsstTextItem(Context context, ChatMessage chatMessage, View view, String chatId, ChatSession callback) {
        super(context, chatMessage, view, chatId, callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_item_text_only;
    }

    @Override
    protected void bindContent() {
        ((FourTextHolder) holder).thirdText.setText(guildAsst.content);
    }

    protected FourTextHolder newHolder() {
        return new FourTextHolder();
    }
}
