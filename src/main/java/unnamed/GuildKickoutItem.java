/*
 * Row for a kick-out notice from the assistant. bindContent shows the sender line and, when the
 * notice names a handler, a second line for that handler. A tap on either line opens a chat with
 * any saved draft when the user's guild role is 1 or 2, and the person's detail page otherwise.
 * Tapping the handler line when the handler is the user shows a toast instead.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GuildKickoutItem extends GuildAsstItem {

    public GuildKickoutItem(Context context, ChatMessage msg, View bindView, String target, ChatSession baseConfig) {
        super(context, msg, bindView, target, baseConfig);
    }

    @Override
    protected MessageViewHolder createViewHolder() {
        return new GuildKickoutViewHolder(this);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        GuildKickoutViewHolder kickoutViewHolder = (GuildKickoutViewHolder) viewHolder;
        // These lookups may give null; bindContent checks handlerText before using either view.
        kickoutViewHolder.handlerText = (TextView) rootView.findViewById(R.id.chat_item_msg_action2);
        kickoutViewHolder.handlerPanel = (LinearLayout) rootView.findViewById(R.id.chat_item_layout_hr2);
    
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_item_asst_kickout;
    }

    @Override
    protected void bindContent() {
        GuildKickoutViewHolder kickoutViewHolder = (GuildKickoutViewHolder) viewHolder;
        
        kickoutViewHolder.actionText.setText(context.getString(R.string.guild_chat_sender, message.senderName, msgContent.accountAlias));
        kickoutViewHolder.actionText.setOnClickListener(new OpenSenderChatListener(this));
        
        kickoutViewHolder.contentText.setText(msgContent.content);
        // The handler row is shown only when both the handler nickname and username are non-empty;
        // the alias is not checked.
        if (kickoutViewHolder.handlerText != null) {
            if (msgContent.KickoutHandlerNickname != null && !msgContent.KickoutHandlerNickname.equals("")
                    && msgContent.KickoutHandlerUsername != null && !msgContent.KickoutHandlerUsername.equals("")) {
                kickoutViewHolder.handlerText.setText(context.getString(R.string.guild_chat_sender, msgContent.KickoutHandlerNickname,
                        msgContent.KickoutHandlerAlias));
                kickoutViewHolder.handlerText.setOnClickListener(new OpenHandlerChatListener(this));
                kickoutViewHolder.handlerPanel.setVisibility(View.VISIBLE);
            } else {
                kickoutViewHolder.handlerPanel.setVisibility(View.GONE);
            }
        }
    }

    protected void openSenderChat() {
        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        int currentRole = guildService.getMyGuildRole();
        // Roles 1 and 2 open a chat prefilled with any saved draft for the sender; every other
        // role opens the profile.
        if (currentRole == 1 || currentRole == 2) {
            ChatListApi chatListMgr = ManagerProxy.getManager(ChatListApi.class);
            String draft = chatListMgr.getDraft(message.senderAccount);
            NavigationUtil.startChattingActivityWithDraft(context, message.senderAccount, draft);
        } else {
            NavigationUtil.startUserDetailActivity(context, message.senderAccount);
        }
    }

    protected void openHandlerChat() {
        String myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        // A null account, a null handler, or a handler equal to the user opens nothing. Only the
        // equal case, where both values are non-null, shows the toast.
        if (myAccount == null || msgContent.KickoutHandlerUsername == null || myAccount.equals(msgContent.KickoutHandlerUsername)) {
            if (myAccount != null && msgContent.KickoutHandlerUsername != null) {
                UiHelper.showToastMessage(context, "那是你自己啦!");
            }
        } else {
            GuildService guildService = ManagerProxy.getManager(GuildService.class);
            int currentRole = guildService.getMyGuildRole();
            if (currentRole == 1 || currentRole == 2) {
                ChatListApi chatListMgr = ManagerProxy.getManager(ChatListApi.class);
                // Applies the same role rule as openSenderChat to the handler's username.
                String draft = chatListMgr.getDraft(msgContent.KickoutHandlerUsername);
                NavigationUtil.startChattingActivityWithDraft(context, msgContent.KickoutHandlerUsername, draft);
            } else {
                NavigationUtil.startUserDetailActivity(context, msgContent.KickoutHandlerUsername);
            }
        }
    }
}
