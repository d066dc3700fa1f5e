/*
 * Renders messages whose content parses into an ExtendedMessage (a name card, red package, game
 * circle post or share), using one layout for outgoing and another for incoming. Each refresh
 * parses the content again into extendedMessage and picks a bind method by the parsed object's
 * class. It then attaches fresh click and long-click listeners that read that same field when they
 * fire. All kinds share one ExtendedMessageHolder, so each bind method sets the visibility of the
 * views it relies on. Any other parse result shows a not-supported text.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.model.im.extend.ExtendedMessage;
import com.rennonix.ga.model.im.extend.GameCircleDetailMessage;
import com.rennonix.ga.model.im.extend.NameCardMessage;
import com.rennonix.ga.model.im.extend.RedPackageMessage;
import com.rennonix.ga.model.im.extend.ShareMessage;
import com.rennonix.ga.plugin.util.ExpressionUtil;

public class ExtendedMessageView extends BaseMessageItem {
    private static final String TAG2 = ExtendedMessageView.class.getSimpleName();
    /**
     * Parsed form of the message content, replaced on every bindMessage. Both listeners read it at
     * event time and do nothing while it is null.
     */
    protected ExtendedMessage extendedMessage;

    public ExtendedMessageView(Context context, ChatMessage message, View rootView, String groupId, ChatSession callback) {
        super(context, message, rootView, groupId, callback);
    }

    @Override
    protected int getLayoutId() {
        // outgoing selects the right-hand layout and incoming the left-hand one; both layouts need
        // every id that bindViews looks up.
        return this.outgoing ? R.layout.chat_message_item_extended_right : R.layout.chat_message_item_extended_left;
    }

    @Override
    protected MessageViewHolder createViewHolder() {
        return new ExtendedMessageHolder(this);
    }

    protected ExtendedMessageHolder getHolder() {
        // The cast holds because createViewHolder returns an ExtendedMessageHolder; a subclass
        // overriding createViewHolder must keep returning that type.
        return (ExtendedMessageHolder) this.viewHolder;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // Looks up all nine holder views once. The bind methods call into them without null
        // checks, so a layout missing any of these ids would fail later, at refresh time.
        ExtendedMessageHolder holder = getHolder();
        holder.avatar = (RoundedImageView) this.rootView.findViewById(R.id.avatar);
        holder.titleText = (TextView) this.rootView.findViewById(R.id.title_text);
        holder.contentText = (TextView) this.rootView.findViewById(R.id.content_text);
        holder.typeText = (TextView) this.rootView.findViewById(R.id.type_text);
        holder.actionText = (TextView) this.rootView.findViewById(R.id.action_text);
        holder.accountText = (TextView) this.rootView.findViewById(R.id.account_text);
        holder.topDivider = this.rootView.findViewById(R.id.top_divider);
        holder.arrowView = this.rootView.findViewById(R.id.forward_arrow);
        holder.bottomDivider = this.rootView.findViewById(R.id.bottom_divider);
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // bindMessage sets extendedMessage, which the listeners attached next read whenever a tap
        // or long press happens.
        bindMessage();
        setListeners();
    }

    protected void setListeners() {
        // Both handlers go on the view from getView(); the protected factories below let a
        // subclass supply other handlers.
        getView().setOnLongClickListener(newLongClickListener());
        getView().setOnClickListener(newClickListener());
    }

    protected View.OnLongClickListener newLongClickListener() {
        return new ExtendedLongClickListener(this);
    }

    protected View.OnClickListener newClickListener() {
        return new ExtendedClickListener(this);
    }

    private void bindMessage() {
        ExtendedMessageHolder holder = getHolder();
        // The parse runs on every refresh, so the displayed kind always follows the current
        // message content.
        this.extendedMessage = MessageHelper.parseExtendedMessage(this.message.content);
        // The avatar is shown first because the fallback branch hides it, and a later refresh of a
        // supported kind must bring it back.
        holder.avatar.setVisibility(View.VISIBLE);
        // Dispatch is by runtime class, checked in the order name card, red package, game circle,
        // share. A null parse fails every instanceof and falls through to the fallback.
        if (this.extendedMessage instanceof NameCardMessage) {
            bindNameCardMessage(holder, (NameCardMessage) this.extendedMessage);
        } else if (this.extendedMessage instanceof RedPackageMessage) {
            bindRedPackageMessage(holder, (RedPackageMessage) this.extendedMessage);
        } else if (this.extendedMessage instanceof GameCircleDetailMessage) {
            bindGameCircleMessage(holder, (GameCircleDetailMessage) this.extendedMessage);
        } else if (this.extendedMessage instanceof ShareMessage) {
            bindShareMessage(holder, (ShareMessage) this.extendedMessage);
        } else {
            // The fallback hides the avatar, account and arrow and shows the not-supported string
            // in the content view.
            Log.w(TAG2, "do not support this message: " + this.extendedMessage);
            holder.accountText.setVisibility(View.GONE);
            holder.avatar.setVisibility(View.GONE);
            holder.arrowView.setVisibility(View.GONE);
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(R.string.chat_room_msg_type_not_supported);
        }
    }

    /**
     * Share layout: every divider, the arrow, the title and the account are hidden, leaving the
     * image and up to three lines of content.
     */
    private void bindShareMessage(ExtendedMessageHolder holder, ShareMessage shareMsg) {
        holder.topDivider.setVisibility(View.GONE);
        holder.arrowView.setVisibility(View.GONE);
        holder.bottomDivider.setVisibility(View.GONE);
        holder.titleText.setVisibility(View.GONE);
        holder.contentText.setVisibility(View.VISIBLE);
        holder.accountText.setVisibility(View.GONE);
        if (TextUtils.isEmpty(shareMsg.imageUrl) || shareMsg.imageUrl.startsWith("http://") || shareMsg.imageUrl.startsWith("https://")) {
            ManagerProxy.getManager(ImageLoader2.class).loadImage(this.context, shareMsg.imageUrl, holder.avatar, R.drawable.icon_image_download_fail);
        } else {
            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this.context, shareMsg.imageUrl, holder.avatar);
        }
        holder.contentText.setTextColor(holder.titleText.getResources().getColor(R.color.chat_gray_dark));
        holder.contentText.setSingleLine(false);
        holder.contentText.setMaxLines(3);
        // Content longer than three lines is cut with an ellipsis at the end.
        holder.contentText.setEllipsize(TextUtils.TruncateAt.END);
        // styledText stays null for empty content, which clears the text view. A failure while
        // turning expressions into spans is logged and shows an empty string instead.
        SpannableString styledText = null;
        String text = shareMsg.getContent();
        if (!TextUtils.isEmpty(text)) {
            try {
                styledText = ExpressionUtil.getExpressionMediumTextFaceSize(this.context, text, R.dimen.expression_medium_face_size);
            } catch (Exception e) {
                Log.e(TAG2, e.getMessage());
                styledText = new SpannableString("");
            }
        }
        holder.contentText.setText(styledText);
    }

    /**
     * Game circle layout: account and content are shown, with the content's parent centred, and
     * arrow, bottom divider and title are hidden.
     */
    private void bindGameCircleMessage(ExtendedMessageHolder holder, GameCircleDetailMessage gameCircleMessage) {
        holder.accountText.setVisibility(View.VISIBLE);
        holder.contentText.setVisibility(View.VISIBLE);
        ((LinearLayout) holder.contentText.getParent()).setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.contentText.getLayoutParams();
        // The zeroed margins belong to contentText's own params object, and that same object is
        // then set on accountText, so both views share one set of params.
        layoutParams.setMargins(0, 0, 0, 0);
        holder.accountText.setLayoutParams(layoutParams);
        holder.accountText.setText(gameCircleMessage.getAccount());
        // setPadding takes pixels, so this bottom gap is 10 px whatever the screen density.
        holder.contentText.setPadding(0, 0, 0, 10);
        holder.contentText.setText(gameCircleMessage.getContent());
        String iconUrl = gameCircleMessage.iconUrl;
        ManagerProxy.getManager(ImageLoader2.class).loadImage(this.context, iconUrl, holder.avatar, R.drawable.icon_game_default);
        holder.arrowView.setVisibility(View.GONE);
        holder.bottomDivider.setVisibility(View.GONE);
        holder.titleText.setVisibility(View.GONE);
    }

    /**
     * Name card layout: the name becomes a single-line dark title, the content shows an id line,
     * typeText shows the kind's name, and the avatar is loaded from the account.
     */
    private void bindNameCardMessage(ExtendedMessageHolder holder, NameCardMessage nameCardMessage) {
        holder.contentText.setVisibility(View.VISIBLE);
        holder.accountText.setVisibility(View.GONE);
        holder.topDivider.setVisibility(View.GONE);
        holder.bottomDivider.setVisibility(View.VISIBLE);
        holder.arrowView.setVisibility(View.VISIBLE);
        holder.titleText.setVisibility(View.VISIBLE);
        holder.titleText.setText(nameCardMessage.getName());
        holder.titleText.setSingleLine();
        holder.titleText.setTextColor(holder.titleText.getResources().getColor(R.color.chat_dark_black));
        // The content line depends on the card type. Type 1 uses getAccountID, falling back to
        // resolveGuildId when that is empty, and type 0 uses getAccountAlias. Any other type
        // leaves an empty string.
        String title = "";
        if (nameCardMessage.getMessageType() == 1) {
            title = nameCardMessage.getAccountID();
            if (TextUtils.isEmpty(title)) {
                title = resolveGuildId(holder);
            }
        } else if (nameCardMessage.getMessageType() == 0) {
            title = nameCardMessage.getAccountAlias();
        }
        holder.contentText.setText(title);
        holder.typeText.setText(MessageHelper.getMessageTypeName(this.extendedMessage));
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this.context, this.extendedMessage.getAccount(), holder.avatar);
        // contained decides the action text. Type 1 asks GuildService.isInGuild, which takes no
        // argument, type 0 checks whether the account is a friend, and other types count as not
        // contained.
        boolean contained;
        if (this.extendedMessage.getMessageType() == 1) {
            contained = ManagerProxy.getManager(GuildService.class).isInGuild();
        } else if (this.extendedMessage.getMessageType() == 0) {
            contained = AccountUtils.isFriend(this.extendedMessage.getAccount());
        } else {
            contained = false;
        }
        // When contained, the green check string is shown and the method returns. Otherwise the
        // blue add-friend string is shown, for guild cards as well.
        if (contained) {
            holder.actionText.setTextColor(this.context.getResources().getColor(R.color.green));
            holder.actionText.setText(R.string.chat_name_card_check);
            return;
        }
        holder.actionText.setTextColor(this.context.getResources().getColor(R.color.blue));
        holder.actionText.setText(R.string.common_add_friend);
    }

    /**
     * Red package layout: the gift title is shown in blue at a fixed two-line height, the message
     * content moves to the account view, the content view is hidden and a fixed red package
     * drawable replaces a loaded avatar.
     */
    protected void bindRedPackageMessage(ExtendedMessageHolder holder, RedPackageMessage message) {
        holder.titleText.setVisibility(View.VISIBLE);
        holder.contentText.setVisibility(View.GONE);
        holder.arrowView.setVisibility(View.GONE);
        holder.bottomDivider.setVisibility(View.GONE);
        holder.topDivider.setVisibility(View.VISIBLE);
        holder.titleText.setText(message.getGiftTitle());
        holder.titleText.setSingleLine(false);
        holder.titleText.setLines(2);
        holder.titleText.setTextColor(holder.titleText.getResources().getColor(R.color.blue));
        holder.accountText.setVisibility(View.VISIBLE);
        holder.accountText.setText(message.getContent());
        holder.avatar.setImageDrawable(holder.avatar.getContext().getResources().getDrawable(R.drawable.noti_red_package_ic));
    }

    /**
     * Returns the guild's display id when GuildService.getGuildInfo already has info for the group
     * id derived from the account. Otherwise it starts requestGuildInfo and returns the raw group
     * id for now. GuildInfoCallback overwrites the content view with the display id when the
     * request succeeds. Example: an unknown group id 1200 first shows "1200", and then the display
     * id once the reply arrives with code 0.
     */
    private String resolveGuildId(ExtendedMessageHolder holder) {
        long guildId = AccountUtils.getGroupId(this.extendedMessage.getAccount());
        GuildDetailInfo info = ManagerProxy.getManager(GuildService.class).getGuildInfo(guildId);
        if (info != null) {
            return String.valueOf(info.guildDisplayId);
        }
        ManagerProxy.getManager(GuildService.class).requestGuildInfo(guildId, new GuildInfoCallback(this, this.context, holder));
        return String.valueOf(guildId);
    }
}
