/*
 * Assistant row with a single content text: the parent binds title and time, and bindContent
 * copies the parsed content into the content view.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class GuildAsstContentItem extends GuildAsstItem {

    public GuildAsstContentItem(Context context, ChatMessage msg, View bindView, String target, ChatSession baseConfig) {
        super(context, msg, bindView, target, baseConfig);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_item_asst_content;
    }

    @Override
    protected void bindContent() {
        GuildAsstViewHolder asstViewHolder = (GuildAsstViewHolder)viewHolder;
        asstViewHolder.contentText.setText(msgContent.content);
    }
}
