/*
 * Chat item for GIF messages that picks a right-hand layout for outgoing and a left-hand layout
 * for incoming. bindViews looks up the GifImageView into the GifHolder made by createViewHolder,
 * and refreshView adds nothing beyond the base class's refresh.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import pl.droidsonroids.gif.GifImageView;

public class GifMessageView extends BaseMessageItem {
    public GifMessageView(Context context, ChatMessage message, View rootView, String groupId, ChatSession callback) {
        super(context, message, rootView, groupId, callback);
    }

    @Override
    protected MessageViewHolder createViewHolder() {
        return new GifHolder(this);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        ((GifHolder) this.viewHolder).gifView = (GifImageView) this.rootView.findViewById(R.id.gif_view);
    }

    @Override
    protected void refreshView() {
        super.refreshView();
    }

    @Override
    protected int getLayoutId() {
        return this.outgoing ? R.layout.chat_message_item_gif_right : R.layout.chat_message_item_gif_left;
    }
}
