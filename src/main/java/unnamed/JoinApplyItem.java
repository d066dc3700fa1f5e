/*
 * Renders a join application card that an admin can approve or reject in place. bindViews maps the
 * action buttons and the result area. bindContent fills the applicant, the request text and an
 * optional warning, and bindApplyState chooses between buttons and result based on applyState. A
 * button click calls handleApply, which routes the decision by message type to the guild, guild
 * group or interest group service; JoinApplyCallback then stores the new state and rebinds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class JoinApplyItem extends GuildAsstItem2 {
    @Override
    protected MessageViewHolder2 createHolder() {
        return newHolder();
    }

    public JoinApplyItem(Context context, ChatMessage chatMessage, View view, String chatId, ChatSession callback) {
        super(context, chatMessage, view, chatId, callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_item_guild_join_apply;
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        ((CardMessageHolder) holder).headerText = (TextView) view.findViewById(R.id.join_apply_reason);
        ((CardMessageHolder) holder).leftLayout = view.findViewById(R.id.join_apply_actions);
        ((CardMessageHolder) holder).rightLayout = view.findViewById(R.id.join_apply_result);
        ((CardMessageHolder) holder).footerLayout = view.findViewById(R.id.join_apply_approve);
        ((CardMessageHolder) holder).actionLayout = view.findViewById(R.id.join_apply_reject);
        ((CardMessageHolder) holder).cardIcon = (ImageView) view.findViewById(R.id.apply_state_icon);
        ((CardMessageHolder) holder).cardTitle = (TextView) view.findViewById(R.id.apply_state_text);
        ((CardMessageHolder) holder).cardSubtitle = (TextView) view.findViewById(R.id.join_apply_desc);
    }

    @Override
    protected void bindListeners() {
        // Set on every construction, recycled rows included, so the buttons call this item rather
        // than the one that last used the view.
        super.bindListeners();
        ((CardMessageHolder) holder).footerLayout.setOnClickListener(new JoinApproveClickListener(this));
        ((CardMessageHolder) holder).actionLayout.setOnClickListener(new JoinRejectClickListener(this));
    }

    @Override
    protected void bindContent() {
        ((CardMessageHolder) holder).fourthText.setText(String.format("%s (ID: %s)", message.senderName, guildAsst.accountAlias));
        ((CardMessageHolder) holder).thirdText.setText(guildAsst.content);
        ((CardMessageHolder) holder).headerText.setText(guildAsst.applyMsg);

        // The warning line is shown only for non-empty text and hidden otherwise, so a recycled
        // row does not keep an old warning.
        if (!TextUtils.isEmpty(guildAsst.warningText)) {
            ((CardMessageHolder) holder).cardSubtitle.setVisibility(View.VISIBLE);
            ((CardMessageHolder) holder).cardSubtitle.setText(guildAsst.warningText);
        } else {
            ((CardMessageHolder) holder).cardSubtitle.setVisibility(View.GONE);
        }

        bindApplyState();
    }

    protected void bindApplyState() {
        // State 1 shows the agreed badge and 2 the refused badge. Any other value hides the result
        // and shows the approve/reject buttons.
        switch (guildAsst.applyState) {
            case 1:
                ((CardMessageHolder) holder).leftLayout.setVisibility(View.GONE);
                ((CardMessageHolder) holder).rightLayout.setVisibility(View.VISIBLE);

                ((CardMessageHolder) holder).cardIcon.setImageResource(R.drawable.icon_card_succ);
                ((CardMessageHolder) holder).cardTitle.setText(context.getString(R.string.msg_item_join_agree));
                ((CardMessageHolder) holder).cardTitle.setTextColor(context.getResources().getColor(R.color.ga_color_green));
                break;

            case 2:
                ((CardMessageHolder) holder).leftLayout.setVisibility(View.GONE);
                ((CardMessageHolder) holder).rightLayout.setVisibility(View.VISIBLE);

                ((CardMessageHolder) holder).cardIcon.setImageResource(R.drawable.icon_card_fail);
                ((CardMessageHolder) holder).cardTitle.setText(context.getString(R.string.msg_item_join_refuse));
                ((CardMessageHolder) holder).cardTitle.setTextColor(Color.parseColor("#FF2B2B"));
                break;

            default:
                ((CardMessageHolder) holder).leftLayout.setVisibility(View.VISIBLE);
                ((CardMessageHolder) holder).rightLayout.setVisibility(View.GONE);
                break;
        }
    }

    protected CardMessageHolder newHolder() {
        return new CardMessageHolder();
    }

    /**
     * Message type 17 goes to GuildService, 18 to GuildGroupService and 29 to
     * InterestGroupService, each with the applicant account, applyId and the decision. Other types
     * send nothing, and the callback built above is never used.
     */
    protected void handleApply(boolean b) {
        JoinApplyCallback callback = new JoinApplyCallback(this, context, b);
        if (message.msgType == 17) {
            //request to join guild
            ManagerProxy.getManager(GuildService.class).handleJoinGuild(
                    message.senderAccount, guildAsst.applyId, b, callback);
        } else if (message.msgType == 18) {
            //request to join guild group
            ManagerProxy.getManager(GuildGroupService.class).handleApplyJoinGroup(
                    message.senderAccount, guildAsst.applyId, b, callback);
        } else if (message.msgType == 29) {
            //request to join interest group
            ManagerProxy.getManager(InterestGroupService.class).approveGroupJoinApply(
                    message.senderAccount, guildAsst.applyId, b, callback);
        }
    }
}
