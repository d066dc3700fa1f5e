/*
 * Tip row showing a sender with a fixed message chosen by message type. refreshView adds the
 * sender's avatar, name and message on top of the shared refresh, and hides the certify badge. It
 * sets two click listeners: a no-op on the whole row, and openTargetChat on the inner tip layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

public class GuildTipItem extends BaseMessageItem {

    public GuildTipItem(Context context, ChatMessage msg, View bindView, String target, ChatSession baseConfig) {
        super(context, msg, bindView, target, baseConfig);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_item_guild_tip;
    }

    @Override
    protected MessageViewHolder createViewHolder() {
        return new GuildTipViewHolder(this);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        GuildTipViewHolder guildTipViewHolder = (GuildTipViewHolder) viewHolder;
        guildTipViewHolder.avatarView = (RoundedImageView) rootView.findViewById(R.id.tip_avatar);
        guildTipViewHolder.titleText = (TextView) rootView.findViewById(R.id.tip_nick_name);
        guildTipViewHolder.tipText = (TextView) rootView.findViewById(R.id.guild_tip_text);
        guildTipViewHolder.badgeView = (ImageView) rootView.findViewById(R.id.tip_certify_img);
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        GuildTipViewHolder guildTipViewHolder = (GuildTipViewHolder) viewHolder;
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(context, message.senderAccount, guildTipViewHolder.avatarView);
        guildTipViewHolder.titleText.setText(message.senderName);
        // Types 11 to 15 each pick one fixed string. Any other type leaves the tip text as it was,
        // which in a reused view is the previous row's text.
        switch (message.msgType) {
            case 11:
                guildTipViewHolder.tipText.setText(context.getString(R.string.kt_user_select_quit_group));
                break;
            case 12:
                guildTipViewHolder.tipText.setText(context.getString(R.string.kt_user_select_kicked_out));
                break;
            case 13:
                guildTipViewHolder.tipText.setText(context.getString(R.string.kt_user_select_quit_interest_group));
                break;
            case 14:
                guildTipViewHolder.tipText.setText(context.getString(R.string.kt_user_select_kicked_out_interest_group));
                break;
            case 15:
                guildTipViewHolder.tipText.setText(context.getString(R.string.kt_group_select_break_interest_group));
                break;
        }
        guildTipViewHolder.badgeView.setVisibility(View.GONE);
        // The listener on the root makes the row clickable with no action, so taps outside the tip
        // layout do nothing.
        rootView.setOnClickListener(new EmptyClickListener(this));
        rootView.findViewById(R.id.tip_layout).setOnClickListener(new TipActionListener(this));
    }

    protected void openTargetChat() {
        // The account type is derived from groupId. Types 10 and 9 open the group card for the
        // sender with extraInt2; any other type, e.g. 14, opens the user detail page.
        int currentSessionType = AccountUtils.getAccountType(groupId);
        if (currentSessionType != 10 && currentSessionType != 9) {
            NavigationUtil.startUserDetailActivity(context, message.senderAccount);
        } else {
            NavigationUtil.startMyGroupCardActivity(context, groupId, message.senderAccount, message.extraInt2);
        }
    }
}
