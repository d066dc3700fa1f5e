/*
 * Chat row for a system notice: the sender's small avatar on the left, the sender name, and a
 * fixed notice string, with the right icon hidden.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

public class SystemNoticeItem extends ChatItemBase {

    @Override
    protected MessageViewHolder2 createHolder() {
        return newHolder();
    }

    public SystemNoticeItem(Context context, ChatMessage chatMessage, View view, String chatId, ChatSession callback) {
        super(context, chatMessage, view, chatId, callback);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        ((ImageTextHolder) holder).messageText = (TextView) view.findViewById(R.id.message_text);
        ((ImageTextHolder) holder).leftIcon = (RoundedImageView) view.findViewById(R.id.left_icon);
        ((ImageTextHolder) holder).rightIcon = (ImageView) view.findViewById(R.id.right_icon);
    }

    @Override
    protected void bindData() {
        super.bindData();

        // The avatar is looked up by senderAccount and loaded into the left icon.
        loadIcon();
        bindContent();
    }

    private void loadIcon() {
        ManagerProxy.getManager(ImageLoader2.class).
                loadSmallIcon(context, message.senderAccount,
                        ((ImageTextHolder) holder).leftIcon);
    }

    /**
     * Overrides the base sender binding, so the name is set for own and received messages alike
     * and no role title appears.
     */
    @Override
    protected void bindSender() {
        ((ImageTextHolder) holder).nameText.setText(message.senderName);
    }

    /**
     * The text comes from a string resource rather than the message content, so every notice row
     * reads the same.
     */
    protected void bindContent() {
        ((ImageTextHolder) holder).messageText.setText(context.getString(R.string.msg_item_system_notice));

        ((ImageTextHolder) holder).rightIcon.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_item_image_text;
    }

    protected ImageTextHolder newHolder() {
        return new ImageTextHolder();
    }
}
