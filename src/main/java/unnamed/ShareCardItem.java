/*
 * Chat row for a shared card: it shows the sender's small avatar through ImageLoader2 and puts the
 * message content in the card name line.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

public class ShareCardItem extends ChatItemBase {

    @Override
    protected MessageViewHolder2 createHolder() {
        return newHolder();
    }

    public ShareCardItem(Context context, ChatMessage chatMessage, View view, String chatId, ChatSession callback) {
        super(context, chatMessage, view, chatId, callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_item_share_card;
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        ((AvatarNameHolder) holder).avatarView = (RoundedImageView) view.findViewById(R.id.msg_header);
        ((AvatarNameHolder) holder).cardNameText = (TextView) view.findViewById(R.id.share_card_name);
    }

    @Override
    protected void bindData() {
        super.bindData();

        loadIcon();
        bindTitle();
    }

    private void loadIcon() {
        ManagerProxy.getManager(ImageLoader2.class).
                loadSmallIcon(context, message.senderAccount,
                        ((AvatarNameHolder) holder).avatarView);
    }

    /**
     * The content string is shown as it is, without parsing.
     */
    protected void bindTitle() {
        ((AvatarNameHolder) holder).cardNameText.setText(message.content);
    }

    /**
     * Replaces the base sender logic: the name is set for every message, and no visibility change
     * or role title is applied.
     */
    @Override
    protected void bindSender() {
        ((AvatarNameHolder) holder).nameText.setText(message.senderName);
    }

    protected AvatarNameHolder newHolder() {
        return new AvatarNameHolder();
    }
}
