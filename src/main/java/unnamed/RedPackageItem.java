/*
 * Chat row for a red-package message. onInit parses the content into an ExtendedMessage, and the
 * row layout is chosen by sender side. The divider view opens the red-package screen when parsing
 * succeeded. bindRedPackage fills the gift title in red, the content and a fixed icon only when
 * the parsed message is a RedPackageMessage.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.model.im.extend.ExtendedMessage;
import com.rennonix.ga.model.im.extend.RedPackageMessage;

public class RedPackageItem extends ChatItemBase {
    /**
     * Set in onInit during the superclass constructor; a field initializer here would overwrite it
     * afterwards.
     */
    protected ExtendedMessage extendedMessage;

    @Override
    protected MessageViewHolder2 createHolder() {
        return newHolder();
    }

    public RedPackageItem(Context context, ChatMessage chatMessage, View view, String chatId, ChatSession callback) {
        super(context, chatMessage, view, chatId, callback);
    }

    @Override
    protected int getLayoutId() {
        // isSelf is already set when the base constructor calls this, so own packets use the
        // right-hand layout and others use the left.
        return isSelf ? R.layout.msg_item_red_package_right : R.layout.msg_item_red_package_left;
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        ((RichMessageHolder) holder).divider = view.findViewById(R.id.divider);
        ((RichMessageHolder) holder).cardAvatar = (RoundedImageView) view.findViewById(R.id.card_avatar);
        ((RichMessageHolder) holder).descriptionText = (TextView) view.findViewById(R.id.card_description);
        ((RichMessageHolder) holder).actionText = (TextView) view.findViewById(R.id.card_action);
        ((RichMessageHolder) holder).footerText = (TextView) view.findViewById(R.id.card_footer);
        ((RichMessageHolder) holder).extraText = (TextView) view.findViewById(R.id.card_tag);
        ((RichMessageHolder) holder).titleText = (TextView) view.findViewById(R.id.card_content);
        ((RichMessageHolder) holder).contentView = view.findViewById(R.id.card_content_wrapper);
        ((RichMessageHolder) holder).bubbleView = view.findViewById(R.id.msg_card_box);
    }

    @Override
    protected void bindData() {
        super.bindData();

        // Runs after the base binding, so sender and progress state are set first.
        bindRedPackage();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // bindListeners runs after onInit, so extendedMessage is already parsed at this point.
        if (extendedMessage != null) {
            ((RichMessageHolder) holder).divider.setOnClickListener(new RedPackageClickListener(this));
        }
    }

    protected RichMessageHolder newHolder() {
        return new RichMessageHolder();
    }

    @Override
    protected void onInit() {
        super.onInit();

        extendedMessage = MessageHelper.parseExtendedMessage(message.content);
    }

    protected void bindRedPackage() {
        // A null result or any other ExtendedMessage type fills nothing here.
        if (extendedMessage instanceof RedPackageMessage) {
            RedPackageMessage redPackageMessage = (RedPackageMessage) extendedMessage;
            ((RichMessageHolder) holder).descriptionText.setVisibility(View.VISIBLE);
            ((RichMessageHolder) holder).descriptionText.setText(redPackageMessage.getGiftTitle());
            ((RichMessageHolder) holder).descriptionText.setTextColor(context.getResources().getColor(R.color.ga_color_red));
            ((RichMessageHolder) holder).titleText.setText(redPackageMessage.getContent());
            ((RichMessageHolder) holder).cardAvatar.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_chat_red_packet_g));
        }
    }
}
