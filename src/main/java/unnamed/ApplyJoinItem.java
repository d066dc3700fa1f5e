/*
 * Renders a join-request message and lets the reader approve or reject it. The shared item setup
 * inflates the layout, and bindViews adds the request views to the holder. bindContent fills those
 * views from the parsed msgContent, then updateApplyState shows either the approve/reject buttons
 * or a result panel. The buttons call respondToApply, which sends the decision to one of three
 * services picked by message type. ApplyResultCallback then writes the new state into msgContent
 * and calls updateApplyState again, so the row changes without being rebuilt.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ApplyJoinItem extends GuildAsstItem {

    public ApplyJoinItem(Context context, ChatMessage msg, View bindView, String target, ChatSession baseConfig) {
        super(context, msg, bindView, target, baseConfig);
    }

    @Override
    protected MessageViewHolder createViewHolder() {
        // Returning the subclass holder is required because bindViews, bindContent and
        // updateApplyState all cast viewHolder to ApplyJoinViewHolder.
        return new ApplyJoinViewHolder(this);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        ApplyJoinViewHolder applyViewHolder = (ApplyJoinViewHolder) viewHolder;
        applyViewHolder.applyMessageView = (TextView) rootView.findViewById(R.id.apply_message);
        applyViewHolder.actionsPanel = rootView.findViewById(R.id.actions_panel);
        applyViewHolder.resultPanel = rootView.findViewById(R.id.result_panel);
        applyViewHolder.approveButton = rootView.findViewById(R.id.approve_button);
        applyViewHolder.rejectButton = rootView.findViewById(R.id.reject_button);
        applyViewHolder.stateIcon = (ImageView) rootView.findViewById(R.id.state_icon);
        applyViewHolder.stateText = (TextView) rootView.findViewById(R.id.state_text);
        applyViewHolder.warningText = (TextView) rootView.findViewById(R.id.warning_text);
    }

    @Override
    protected void bindContent() {
        ApplyJoinViewHolder applyViewHolder = (ApplyJoinViewHolder) viewHolder;
        
        // The header is the sender name followed by the alias, e.g. name abc and alias 42 give
        // "abc (ID: 42)"; tapping it opens the sender's profile.
        applyViewHolder.actionText.setText(String.format("%s (ID: %s)", message.senderName, msgContent.accountAlias));
        applyViewHolder.actionText.setOnClickListener(new ApplyOpenProfileListener(this));

        applyViewHolder.contentText.setText(msgContent.content);
        applyViewHolder.applyMessageView.setText(msgContent.applyMsg);
        // With no warning text the line is set to GONE rather than just emptied, so it takes no
        // space in the row.
        if (!TextUtils.isEmpty(msgContent.warningText)) {
            applyViewHolder.warningText.setVisibility(View.VISIBLE);
            applyViewHolder.warningText.setText(msgContent.warningText);
        } else {
            applyViewHolder.warningText.setVisibility(View.GONE);
        }
        // Runs after all text is set; the result callback calls the same method again after a
        // decision.
        updateApplyState();
    }

    protected void openProfile() {
        NavigationUtil.startUserDetailActivity(context, message.senderAccount);
    }

    protected void updateApplyState() {
        ApplyJoinViewHolder applyViewHolder = (ApplyJoinViewHolder) viewHolder;
            // State 1 shows the agreed result and state 2 the red rejected result; any other value
            // shows the action buttons.
            switch (msgContent.applyState) {
            case 1:
                applyViewHolder.actionsPanel.setVisibility(View.GONE);
                applyViewHolder.resultPanel.setVisibility(View.VISIBLE);
                applyViewHolder.stateIcon.setImageResource(R.drawable.icon_guild_asst_result_agree);
                applyViewHolder.stateText.setText(context.getString(R.string.guild_asst_agreed));
                applyViewHolder.stateText.setTextColor(context.getResources().getColor(R.color.theme_color_main_text_dark_gray));
                break;

            case 2:
                applyViewHolder.actionsPanel.setVisibility(View.GONE);
                applyViewHolder.resultPanel.setVisibility(View.VISIBLE);
                applyViewHolder.stateIcon.setImageResource(R.drawable.icon_guild_asst_result_reject);
                applyViewHolder.stateText.setText(context.getString(R.string.guild_asst_rejected));
                applyViewHolder.stateText.setTextColor(context.getResources().getColor(R.color.theme_color_red));
                break;

            default:
                applyViewHolder.actionsPanel.setVisibility(View.VISIBLE);
                applyViewHolder.resultPanel.setVisibility(View.GONE);
                // Listeners are attached only in the branch where the buttons are visible, and
                // each holds this item so a tap reaches respondToApply.
                applyViewHolder.approveButton.setOnClickListener(new ApplyAgreeListener(this));
                applyViewHolder.rejectButton.setOnClickListener(new ApplyRejectListener(this));
                break;
        }
    }

    protected void respondToApply(boolean approve) {
        // The loading message shown here is dismissed in ApplyResultCallback on both success and
        // error.
        UiHelper.showLoadingMessage(context, context.getString(R.string.submiting));
        ResultCallback handleJoinCallback = new ApplyResultCallback(this, context, approve);
        // The service is chosen by message type: 17 goes to the guild service, 18 to the guild
        // group service and 29 to the interest group service. Any other type sends no request.
        if (message.msgType == 17) {
            ManagerProxy.getManager(GuildService.class).handleJoinGuild(message.senderAccount,
                    msgContent.applyId, approve, handleJoinCallback);
        } else if (message.msgType == 18) {
            ManagerProxy.getManager(GuildGroupService.class).handleApplyJoinGroup(message.senderAccount,
                    msgContent.applyId, approve, handleJoinCallback);
        } else if (message.msgType == 29) {
            ManagerProxy.getManager(InterestGroupService.class).approveGroupJoinApply(message.senderAccount,
                    msgContent.applyId, approve, handleJoinCallback);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_item_asst_apply;
    }
}
